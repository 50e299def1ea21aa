/*
 * Handles button taps in the sales screen's alert dialogs, and the action code fixed at
 * construction decides what a tap does: open the main screen, rebuild or close the activity, route
 * onward after a purchase, or end billing and rebuild.
 */
package app.vendas;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.melbenia.batterytemperature.CheckPermissionActivity;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.StartMonitoramentoGratisActivity;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_02;
import androidx.core.content.ContextCompat;

public final class VendaDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final VendaActivity_02 activity;

    public VendaDialogClickListener(VendaActivity_02 activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        switch (this.action) {
            case 0: {
                // Clears abrir_venda_activity, then opens the main screen with the action string
                // "venda_01" and closes this activity.
                this.activity.prefs.putBoolean("abrir_venda_activity", false);
                this.activity.startActivity(new Intent(this.activity, MainActivity.class).setAction("venda_01"));
                this.activity.finish();
                return;
            }
            case 1: {
                this.activity.recreate();
                return;
            }
            case 2: {
                this.activity.finish();
                return;
            }
            case 3: {
                this.activity.prefs.putBoolean("abrir_venda_activity", false);
                // Picks the same next screen as step 7 of VendaActionRunnable. The flags 32768 and
                // 268435456 are FLAG_ACTIVITY_CLEAR_TASK and FLAG_ACTIVITY_NEW_TASK, so the chosen
                // screen starts a new task with the earlier activities removed.
                this.activity.startActivity((!this.activity.prefs.getBoolean("tutorial_inicial_finished") ?
                        new Intent(this.activity, StartMonitoramentoGratisActivity.class) :
                        ContextCompat.checkSelfPermission(this.activity, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED ?
                                new Intent(this.activity, MainActivity.class) :
                                new Intent(this.activity, CheckPermissionActivity.class)).setFlags(32768 | 268435456));
                this.activity.finish();
                return;
            }
            default: {
                // The billing connection is ended and the field is set to null before recreate, so
                // a repeated tap skips the endConnection call.
                if (this.activity.billingClient != null) {
                    this.activity.billingClient.endConnection();
                    this.activity.billingClient = null;
                }
                this.activity.recreate();
                return;
            }
        }
    }
}
