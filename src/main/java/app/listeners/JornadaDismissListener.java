/*
 * Reacts when a battery-journey dialog closes: mode 0 runs JornadaRunnable mode 4 through
 * runOnUiThread, and any other mode shows the card again.
 */
package app.listeners;

import android.content.DialogInterface;

import com.melbenia.batterytemperature.JornadaBateriaActivity;

public final class JornadaDismissListener implements DialogInterface.OnDismissListener {
    public final JornadaBateriaActivity activity;
    public final int mode;

    public JornadaDismissListener(JornadaBateriaActivity jornadaBateriaActivity, int i) {
        this.mode = i;
        this.activity = jornadaBateriaActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                JornadaBateriaActivity jornadaBateriaActivity = this.activity;
                int i = JornadaBateriaActivity.DEFAULT_STATE;
                jornadaBateriaActivity.getClass();
                jornadaBateriaActivity.runOnUiThread(new JornadaRunnable(jornadaBateriaActivity, 4));
                return;
            // Passing true here is the counterpart of the false call JornadaDialogClickListener
            // makes when a journey starts, so the card reappears once this dialog is dismissed.
            default:
                JornadaBateriaActivity jornadaBateriaActivity2 = this.activity;
                int i2 = JornadaBateriaActivity.DEFAULT_STATE;
                jornadaBateriaActivity2.updateCardVisibility(true);
                return;
        }
    }
}
