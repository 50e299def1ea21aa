/*
 * Handles the positive buttons of the calibration dialogs, with the action number choosing the
 * branch. Action 0 resets the calibration, action 1 advances one step the same way the advance
 * button does, and any other number cancels the run in progress.
 */
package app.listeners;

import android.content.DialogInterface;

import app.util.AppUtils;
import com.melbenia.batterytemperature.CalibragemBateriaActivity;
import com.melbenia.batterytemperature.LocalService;

public final class CalibrationDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public final CalibragemBateriaActivity activity;

    public CalibrationDialogClickListener(CalibragemBateriaActivity calibragemBateriaActivity, int i) {
        this.action = i;
        this.activity = calibragemBateriaActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                CalibragemBateriaActivity.resetCalibration(this.activity);
                return;

            case 1:
                // Advance to the next step, or back to the start after the last one
                if (this.activity.prefs.getInt("etapa_atual_calibragem") < 6) {
                    PrefsStore prefsStore = this.activity.prefs;
                    // Steps stop at 6. Below that the counter is incremented and the new step
                    // shown; at 6, step 0 is shown and the stored counter is left unchanged.
                    prefsStore.putInt2(prefsStore.getInt("etapa_atual_calibragem") + 1, "etapa_atual_calibragem");
                    this.activity.showStep(this.activity.prefs.getInt("etapa_atual_calibragem"));
                } else {
                    this.activity.showStep(0);
                }
                return;

            default:
                AppUtils.logEvent(this.activity, "calibragem_cancelada");
                this.activity.showStep(0);
                // The in-progress flag is cleared before the service refresh. The refresh is
                // skipped when the activity has no service, and its exceptions are ignored.
                this.activity.prefs.putBoolean2("calibragem_andamento", false);
                try {
                    LocalService localService = this.activity.localService;
                    if (localService != null) {
                        localService.refreshIfBatteryKnown();
                    }
                } catch (Exception unused) {
                }
        }
    }
}
