/*
 * Button handler for the main screen's dialogs, where the action code set at construction decides
 * what a press does. The codes cover finishing the activity, opening notification permission or
 * settings screens, starting or pausing monitoring, resetting the temperature graph and service
 * statistics, and clearing stored preferences. Some codes open a follow-up dialog wired to another
 * instance of this class, forming chains: 7 confirms into 10, and 11 into 12, whose success dialog
 * leads to the default case.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;

import com.melbenia.batterytemperature.LocalService;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.Premium.SplashActivity;
import com.melbenia.batterytemperature.R;

import app.util.AppUtils;
import app.history.DialogDismissListener;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class MainDialogListener implements DialogInterface.OnClickListener {

    public final int action;
    public final MainActivity activity;
    public MainDialogListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MainActivity activity = this.activity;

        switch (action) {
            case 0:
                activity.binding.btnConfigure.performClick();
                break;

            case 1:
                activity.finish();
                break;

            case 2:
                AppUtils.logEvent(activity, "config_energia_sucesso");
                break;

            case 3:
                // Starts the system POST_NOTIFICATIONS request through the activity's registered
                // launcher. The result goes to the callback that launcher was registered with.
                activity.notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
                break;

            case 4:
                activity.finish();

                break;

            case 5:
                // Marks on the activity that notification settings were opened, then sends the
                // user to this app's page through EXTRA_APP_PACKAGE.
                activity.openedNotificationSettings = true;
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                activity.startActivity(intent);
                break;

            case 6:
                activity.monitoringMode = "normal";
                activity.setMonitoringActive(true);
                break;

            case 7:

                MaterialAlertDialogBuilder dd = new MaterialAlertDialogBuilder(activity, 0);
                dd.setTitle(R.string.confirmar).setMessage(R.string.voc_confirma_esta_a_o)
                        .setCancelable(true).setPositiveButton(R.string.sim, new MainDialogListener(activity, 10))
                        .setNegativeButton(R.string.nao, new DialogDismissListener(28)).show();
                break;

            case 8:
                Intent detailsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Uri.fromParts builds the package URI the details settings screen uses to know
                // which app to show.
                detailsIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(detailsIntent);
                break;

            case 9:
                // The old series is removed and a fresh green one added, so the graph restarts
                // empty instead of appending to earlier points.
                activity.binding.temperatureGraph.removeAllSeries();
                activity.temperatureSeries = new LineGraphSeries<DataPoint>();
                activity.temperatureSeries.setColor(Color.GREEN);
                // adicionar series to graph
                activity.binding.temperatureGraph.addSeries(activity.temperatureSeries);

                // Seeded at 0 and 9999999 so that the first reading after the reset lies between
                // them.
                // The statistics live in the service; while it is not bound, only the graph is reset.
                if (activity.localService != null) {
                    activity.localService.maxTemp = 0;
                    activity.localService.minTemp = 9999999;

                    activity.localService.resetStats();
                    activity.localService.updateTemperatureStats();
                }

                new BoundedStack();
                break;

            case 10:
                AppUtils.logEvent(activity, "pausar_monitor_btn_main_menu");

                // Monitoring is turned off before the service call, and the service step is
                // skipped when localService is null.
                activity.setMonitoringActive(false);

                if (activity.localService != null) {
                    activity.localService.refreshIfBatteryKnown();
                }

                break;

            case 11:
                MaterialAlertDialogBuilder dd2 = new MaterialAlertDialogBuilder(activity, 0);
                dd2.setTitle(R.string.confirmar).setMessage(R.string.confirma_essa_a_o)
                        .setPositiveButton(R.string.sim, new MainDialogListener(activity, 12))
                        .setNegativeButton(R.string.cancelar, new DismissDialogListener(8))
                        .setCancelable(true).show();
                break;

            case 12:
                // Clears the underlying preferences store directly through its editor, and apply
                // writes asynchronously. The success dialog is not cancelable, and its button uses
                // code 19, which falls to the default case and restarts from the splash screen.
                activity.prefs.prefs.edit().clear().apply();

                MaterialAlertDialogBuilder dd11 = new MaterialAlertDialogBuilder(activity, 0);
                dd11.setTitle(R.string.sucesso).setMessage(R.string.restaura_o_completada_com_sucesso)
                        .setPositiveButton(R.string.entendi_alerta, new MainDialogListener(activity, 19))
                        .setCancelable(false).show();
                break;

            case 13:
                activity.prefs.putBoolean("fechar_app", true);
                AppUtils.logEvent(activity, "forcou_parar_servico");
                // stopService, dismiss and finish run inside the try, so a failure there (for
                // example activity.dialog being null) is swallowed. The fechar_app flag and the
                // log event are written before the try and stay set either way.
                try {
                    activity.stopService(new Intent(activity, LocalService.class));

                    activity.dialog.dismiss();
                    activity.finish();
                } catch (Exception e) {
                }
                break;

            case 14:

                activity.binding.btnConfigure.performClick();
                break;

            case 15:
                AppUtils.logEvent(activity, "negou_sugestao_ia");
                break;

            case 16:
                AppUtils.logEvent(activity, "app_minimizado_cu");

                // Cases 16 and 17 dismiss the dialog stored on the activity, not necessarily the
                // one this button belongs to. Case 16 also finishes the activity.
                activity.dialog.dismiss();
                activity.finish();
                break;

            case 17:
                activity.dialog.dismiss();
                break;

            case 18:
                activity.recreate();
                break;

            default:
                // Any other code, including 19 from the reset dialog, opens the splash screen and
                // closes this one.
                activity.startActivity(new Intent(activity, SplashActivity.class));
                activity.finish();
                break;
        }
    }
}
