/*
 * Provides a DialogInterface.OnClickListener that, depending on the which value fixed at
 * construction, either dismisses the clicked dialog or does nothing. The values 0, 5, 16 and 23 to
 * 26 dismiss. The values 1 to 4, 6 to 15, 17 to 22, 27 and 28 return without touching the dialog.
 * Any value above 28 or below 0 reaches the default branch and dismisses. The button index the
 * dialog passes in is never read, so every button sharing one instance behaves alike.
 */
package app.history;

import android.content.DialogInterface;

import app.listeners.ClickableLinkSpan;
import app.listeners.DayViewHolder;

import com.melbenia.batterytemperature.CalibragemBateriaActivity;
import com.melbenia.batterytemperature.CheckPermissionActivity;
import com.melbenia.batterytemperature.JornadaBateriaActivity;
import com.melbenia.batterytemperature.ListaIncidentesActivity;
import com.melbenia.batterytemperature.MainActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Fixed per instance. This value, not the clicked button, decides whether the dialog is
     * dismissed.
     */
    public final int which;

    public DialogDismissListener(int which) {
        this.which = which;
    }

    @Override
    public final void onClick(DialogInterface di, int index) {
        switch (which) {
            case 0:
                di.dismiss();
                return;
            case 1:
                // Case 1 and case 2 leave the switch with break rather than return. This ends the
                // method the same way, with nothing done.
                break;
            case 2:
                {
                    int settingsId = CalibragemBateriaActivity.SETTINGS_ID;
                    break;
                }
            // Cases 3 and 4, and 6 through 15, leave the dialog as it is.
            case 3:
                {
                    int settingsId = CalibragemBateriaActivity.SETTINGS_ID;
                    return;
                }
            case 4:
                {
                    int settingsId = CalibragemBateriaActivity.SETTINGS_ID;
                    return;
                }
            case 5:
                {
                    // Case 5 dismisses, like case 0.
                    int permissionId = CheckPermissionActivity.PERMISSION_ID;
                    di.dismiss();
                    return;
                }
            case 6:
                {
                    int defaultState = JornadaBateriaActivity.DEFAULT_STATE;
                    return;
                }
            case 7:
                {
                    int defaultState = JornadaBateriaActivity.DEFAULT_STATE;
                    return;
                }
            case 8:
                {
                    int defaultState = JornadaBateriaActivity.DEFAULT_STATE;
                    return;
                }
            case 9:
                {
                    int defaultState = JornadaBateriaActivity.DEFAULT_STATE;
                    return;
                }
            case 10:
                {
                    int defaultState = JornadaBateriaActivity.DEFAULT_STATE;
                    return;
                }
            case 11:
                {
                    int defaultState = JornadaBateriaActivity.DEFAULT_STATE;
                    return;
                }
            case 12:
                {
                    int defaultState = JornadaBateriaActivity.DEFAULT_STATE;
                    return;
                }
            case 13:
                {
                    int noneId = DayViewHolder.NONE;
                    return;
                }
            case 14:
                {
                    int incidentId = ListaIncidentesActivity.INCIDENT_ID;
                    return;
                }
            case 15:
                {
                    int defaultMode = ClickableLinkSpan.DEFAULT_MODE;
                    return;
                }
            // Case 16 dismisses, cases 17 to 22 do not, cases 23 to 26 dismiss again, and cases 27
            // and 28 do not. A caller must pick its number with this pattern in mind.
            case 16:
                {
                    int zeroValue = MainActivity.ZERO_VALUE;
                    di.dismiss();
                    return;
                }
            case 17:
                {
                    int zeroValue = MainActivity.ZERO_VALUE;
                    return;
                }
            case 18:
                {
                    int zeroValue = MainActivity.ZERO_VALUE;
                    return;
                }
            case 19:
                {
                    int zeroValue = MainActivity.ZERO_VALUE;
                    return;
                }
            case 20:
                {
                    int zeroValue = MainActivity.ZERO_VALUE;
                    return;
                }
            case 21:
                {
                    int zeroValue = MainActivity.ZERO_VALUE;
                    return;
                }
            case 22:
                {
                    int zeroValue = MainActivity.ZERO_VALUE;
                    return;
                }
            case 23:
                {
                    int zeroValue = MainActivity.ZERO_VALUE;
                    di.dismiss();
                    return;
                }
            case 24:
                {
                    int zeroValue = MainActivity.ZERO_VALUE;
                    di.dismiss();
                    return;
                }
            case 25:
                {
                    int zeroValue = MainActivity.ZERO_VALUE;
                    di.dismiss();
                    return;
                }
            case 26:
                {
                    int zeroValue = MainActivity.ZERO_VALUE;
                    di.dismiss();
                    return;
                }
            case 27:
                {
                    int zeroValue = MainActivity.ZERO_VALUE;
                    return;
                }
            case 28:
                {
                    int zeroValue = MainActivity.ZERO_VALUE;
                    return;
                }
            // Reached for any which above 28 or below 0, for example 29 or -1. It dismisses, so an
            // unlisted value closes the dialog rather than ignoring the click.
            default:
                {
                    int zeroValue = MainActivity.ZERO_VALUE;
                    di.dismiss();
                    return;
                }
        }
    }
}
