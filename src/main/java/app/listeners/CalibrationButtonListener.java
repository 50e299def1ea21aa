/*
 * Handles the calibration screen's buttons, with the constructor's action number picking the
 * behavior: going back, advancing a step, starting a calibration, or asking to cancel it; any
 * other number shows step 0. Progress lives in the activity's prefs, mainly the current step and
 * the in-progress flag. Dialog confirm buttons go to CalibrationDialogClickListener, whose advance
 * and cancel branches finish the work.
 */
package app.listeners;

import android.view.View;

import app.history.DialogDismissListener;
import app.util.AppUtils;
import com.melbenia.batterytemperature.CalibragemBateriaActivity;
import com.melbenia.batterytemperature.LocalService;
import com.melbenia.batterytemperature.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class CalibrationButtonListener implements View.OnClickListener {
    public final int action;

    public final CalibragemBateriaActivity activity;

    public CalibrationButtonListener(CalibragemBateriaActivity calibragemBateriaActivity, int i) {
        this.action = i;
        this.activity = calibragemBateriaActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1:
                // The explanation dialog appears only on the first advance press. The flag is set
                // right after show, so cancelling that dialog still skips it next time.
                if (this.activity.prefs.getBoolean("explicacao_etapa_ca")) {
                    // Advance to the next step, or back to the start after the last one
                    if (this.activity.prefs.getInt("etapa_atual_calibragem") < 6) {
                        PrefsStore prefsStore = this.activity.prefs;
                        // putInt2 takes the value first and the key second. At step 5 this stores
                        // 6 and shows step 6; at step 6 the else branch shows step 0 and leaves
                        // the stored counter at 6.
                        prefsStore.putInt2(prefsStore.getInt("etapa_atual_calibragem") + 1, "etapa_atual_calibragem");
                        this.activity.showStep(this.activity.prefs.getInt("etapa_atual_calibragem"));
                    } else {
                        this.activity.showStep(0);
                    }
                } else {
                    // First time: explain the step rules before advancing
                    MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this.activity, 0);
                    alertDialogBuilder.setTitle(R.string.importante);
                    alertDialogBuilder.setMessage(R.string.avance_uma_etapa_somente_quando_concluir_100_a_etapa_atual);
                    alertDialogBuilder.setNegativeButton(R.string.cancel, new DialogDismissListener(3));
                    // Confirming runs the same advance logic through action 1 of the dialog
                    // listener.
                    alertDialogBuilder.setPositiveButton(R.string.avan_ar, new CalibrationDialogClickListener(this.activity, 1));
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.show();
                    this.activity.prefs.putBoolean2("explicacao_etapa_ca", true);
                }
                return;
            case 2:
                AppUtils.logEvent(this.activity, "calibragem_iniciada");

                // The start time and the in-progress flag are written before the service refresh,
                // so the refresh runs with the flag already true.
                this.activity.prefs.putLong2("DATA_ULTIMA_CALIBRAGEM", System.currentTimeMillis());
                this.activity.prefs.putBoolean2("calibragem_andamento", true);

                // A missing service is skipped and any exception from the refresh is swallowed, so
                // starting does not stop on it.
                try {
                    LocalService localService = this.activity.localService;
                    if (localService != null) {
                        localService.refreshIfBatteryKnown();
                    }
                } catch (Exception unused) {
                }
                // Both per-step second totals restart at 0 before step 1 is shown.
                this.activity.prefs.putInt2(0, "soma_segundos_etapa_ca_2");
                this.activity.prefs.putInt2(0, "soma_segundos_etapa_ca_5");
                this.activity.showStep(1);
                return;

            case 3:
                MaterialAlertDialogBuilder alertDialogBuilder2 = new MaterialAlertDialogBuilder(this.activity, 0);
                alertDialogBuilder2.setTitle(R.string.cancelar);
                alertDialogBuilder2.setMessage(R.string.tem_certeza_que_deseja_cancelar_a_calibragem_atual);
                // Yes goes to the dialog listener's default branch, which logs the cancel, clears
                // the in-progress flag and shows step 0. Unlike the step dialog, this one can be
                // cancelled.
                alertDialogBuilder2.setPositiveButton(R.string.sim, new CalibrationDialogClickListener(this.activity, 2));
                alertDialogBuilder2.setNegativeButton(R.string.nao, new DialogDismissListener(4));
                alertDialogBuilder2.setCancelable(true);
                alertDialogBuilder2.show();
                return;

            default:
                this.activity.showStep(0);
                return;
        }
    }
}
