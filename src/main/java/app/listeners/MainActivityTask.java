/*
 * Holds several MainActivity jobs chosen by action. Action 0 runs off the UI thread to check
 * whether any HistoricoLogTemperatura row exists, then posts the answer back through
 * LogStateRunnable. Action 1 starts the pulse button animation. Action 2 copies preference flags
 * into the switches and cards. Actions 3 and 4 both set the items loading state. The default
 * closes a showing pending dialog and finishes the configurar_ia flow when that was the last
 * message.
 */
package app.listeners;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.util.ActivityHelper;
import com.melbenia.batterytemperature.Entidades.HistoricoLogTemperatura;
import com.melbenia.batterytemperature.LocalService;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.R;
import com.google.android.material.button.MaterialButton;
import com.orm.SugarRecord;

public final class MainActivityTask implements Runnable {
    public final int action;
    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                int i3 = MainActivity.ZERO_VALUE;
                // Any row at all counts as having logs. The result goes to the UI thread because
                // views may only change there.
                boolean hasLogs = !SugarRecord.listAll(HistoricoLogTemperatura.class).isEmpty();
                mainActivity.runOnUiThread(new LogStateRunnable(2, mainActivity, hasLogs));
                return;
            case 1:
                View pulseButton = (MaterialButton) mainActivity.binding.pulseHolder.pulseButton;
                // Scale is reset to 1 first, so a restart after an interrupted run begins at full
                // size, matching the animators' start value.
                pulseButton.setScaleX(1.0f);
                pulseButton.setScaleY(1.0f);
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(pulseButton, "scaleX", 1.0f, 0.95f);
                ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(pulseButton, "scaleY", 1.0f, 0.95f);
                // Each half lasts 1500 ms, so one shrink to 95% and back takes 3 seconds.
                long j = 1500;
                ofFloat.setDuration(j);
                ofFloat2.setDuration(j);
                ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(pulseButton, "scaleX", 0.95f, 1.0f);
                ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(pulseButton, "scaleY", 0.95f, 1.0f);
                ofFloat3.setDuration(j);
                ofFloat4.setDuration(j);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(ofFloat, ofFloat2);
                AnimatorSet animatorSet2 = new AnimatorSet();
                animatorSet2.playTogether(ofFloat3, ofFloat4);
                AnimatorSet animatorSet3 = new AnimatorSet();
                // Both axes shrink together, then both grow together. The set itself plays once,
                // so any further cycles depend on the attached listener.
                animatorSet3.playSequentially(animatorSet, animatorSet2);
                animatorSet3.addListener(new LoopAnimatorListener());
                animatorSet3.start();
                return;
            case 2:
                // The flag is true only while switches are set from preferences. This lets
                // checked-change callbacks fired by setChecked be told apart from user taps, so it
                // must be lowered before updateSwitch runs.
                mainActivity.updatingSwitches = true;
                mainActivity.binding.switchTemperature.setChecked(mainActivity.prefs.getBoolean("alerta_temperatura"));
                mainActivity.binding.switchHealth.setChecked(mainActivity.prefs.getBoolean("alerta_saude"));
                mainActivity.binding.switchDischarge.setChecked(mainActivity.prefs.getBoolean("alerta_descarga"));
                mainActivity.binding.switchCharge.setChecked(mainActivity.prefs.getBoolean("alerta_carga"));
                mainActivity.binding.brightnessSwitch.setChecked(mainActivity.prefs.getBoolean("alerta_brilho_alto"));
                mainActivity.binding.restartSwitch.setChecked(mainActivity.prefs.getBoolean("alerta_reiniciar_dispositivo"));
                mainActivity.binding.chargingMonitorSwitch.setChecked(mainActivity.prefs.getBoolean("alerta_monitor_carregamento"));
                mainActivity.binding.storageSwitch.setChecked(mainActivity.prefs.getBoolean("alerta_armazenamento"));
                mainActivity.binding.lowRamSwitch.setChecked(mainActivity.prefs.getBoolean("alerta_memoria_ram_baixa"));
                mainActivity.binding.calibrationSwitch.setChecked(mainActivity.prefs.getBoolean("alerta_calibrar_bateria"));
                mainActivity.binding.reportSwitch.setChecked(mainActivity.prefs.getBoolean("receber_relatorios"));
                mainActivity.binding.switchStatusNotif.setChecked(mainActivity.prefs.getBoolean("status_exibir_not"));
                mainActivity.updatingSwitches = false;
                mainActivity.updateSwitch(mainActivity.binding.cardTemperature, mainActivity.prefs.getBoolean("alerta_temperatura"));
                mainActivity.updateSwitch(mainActivity.binding.cardHealth, mainActivity.prefs.getBoolean("alerta_saude"));
                mainActivity.updateSwitch(mainActivity.binding.cardDischarge, mainActivity.prefs.getBoolean("alerta_descarga"));
                mainActivity.updateSwitch(mainActivity.binding.cardCharge, mainActivity.prefs.getBoolean("alerta_carga"));
                mainActivity.updateSwitch(mainActivity.binding.cardStatusNotif, mainActivity.prefs.getBoolean("status_exibir_not"));
                // The monitor card is always passed true, whatever the preferences hold.
                mainActivity.updateSwitch(mainActivity.binding.cardMonitor, true);
                LocalService localService = mainActivity.localService;
                if (localService != null) {
                    // The service refresh is skipped when the activity holds no service reference.
                    localService.refreshIfBatteryKnown();
                    return;
                }
                return;
            case 3:
                int i4 = MainActivity.ZERO_VALUE;
                mainActivity.setLoadingState("itens");
                return;
            case 4:
                int i5 = MainActivity.ZERO_VALUE;
                mainActivity.setLoadingState("itens");
                return;
            default:
                // A showing pending dialog is closed whatever lastMessage holds. The rest runs
                // only for configurar_ia.
                Dialog dialog = mainActivity.pendingDialog;
                if (dialog != null && dialog.isShowing()) {
                    mainActivity.pendingDialog.dismiss();
                }
                // equals is called on lastMessage, so it must be non-null here.
                if (mainActivity.lastMessage.equals("configurar_ia")) {
                    // Stores that the configurar_ia setup finished, then schedules a UI refresh
                    // and reports three user actions to ActivityHelper.
                    mainActivity.prefs.putBoolean("configurado_parametros_ia", true);
                    mainActivity.scheduleUiRefresh();
                    ActivityHelper.onUserAction(mainActivity);
                    ActivityHelper.onUserAction(mainActivity);
                    ActivityHelper.onUserAction(mainActivity);
                    MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(mainActivity, 0);
                    alertDialogBuilder.setTitle(R.string.sucesso_2);
                    alertDialogBuilder.setMessage(R.string.a_configura_o_com_ia_foi_completada_com_sucesso);
                    alertDialogBuilder.setPositiveButton(R.string.entendi_alerta, new DismissDialogListener(18));
                    // The dialog is not cancelable, so it closes through its button, and only then
                    // does the dismiss listener run.
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setOnDismissListener(new MainDialogDismissListener());
                    alertDialogBuilder.show();
                    return;
                }
                return;
        }
    }
}
