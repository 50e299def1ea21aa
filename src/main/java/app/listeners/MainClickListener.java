/*
 * Handles every click on the main screen in one class, with an action code set at construction
 * picking the behaviour. Each case opens a dialog (permission explanations, health info, setup
 * modals, a loading spinner), launches another activity, or forwards to a MainActivity method.
 * Many cases gate their action on the activity's monitoringEnabled flag or the stored premium
 * flag. Dialog state is written into the activity's shared dialogBuilder, dialogView and dialog
 * fields, which later dialog listeners read to dismiss the dialog or finish the activity.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.melbenia.batterytemperature.CalibragemBateriaActivity;
import com.melbenia.batterytemperature.JornadaBateriaActivity;
import com.melbenia.batterytemperature.ListaIncidentesActivity;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.MonitorTemperaturaActivity;
import com.melbenia.batterytemperature.R;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;

import java.util.concurrent.atomic.AtomicBoolean;

import app.util.AppUtils;
import app.history.DialogDismissListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import infodialog.InfoDialogBuilder;
import app.util.ActivityHelper;
import app.tasks.ScreenTaskWithArgument;

public final class MainClickListener implements View.OnClickListener {

    public final int action;
    public final MainActivity activity;
    public MainClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = this.activity;
        switch (action) {
            case 0:
                AppUtils.logEvent(activity, "solicitou_post_not_main");

                MaterialAlertDialogBuilder dd = new MaterialAlertDialogBuilder(activity, 0);
                // The positive button hands off to MainDialogListener code 3, which launches the
                // POST_NOTIFICATIONS permission request. The dialog is not cancelable, so the user
                // must choose one of its two buttons to close it.
                dd.setTitle(R.string.permiss_o_de_notifica_o_necess_ria).setMessage(activity.getString(R.string.aten_o_para_que_o_app_funcione_corretamente_e_monitore_sua_bateria_necess_rio_permitir_o_recebimento_de_notifica_es_sem_isso_o_app_n_o_ir_funcionar_corretamente_clique_em_avan_ar_e_permita_as_notifica_es_para_que_o_app_funcione_corretamente))
                        .setPositiveButton(R.string.permitir, new MainDialogListener(activity, 3));
                dd.setNegativeButton(activity.getString(R.string.cancelar), new DialogDismissListener(16));
                dd.setCancelable(false).show();
                break;

            case 1:
                MaterialAlertDialogBuilder dd2 = new MaterialAlertDialogBuilder(activity, 0);
                // Unlike case 0, the positive button goes to MainDialogListener code 8, which
                // opens this app's system details settings page rather than asking for the
                // permission in-app.
                dd2.setTitle(R.string.permiss_o_de_notifica_o_necess_ria).setMessage(activity.getString(R.string.notification_permission_tutorial)).setPositiveButton(R.string.permitir, new MainDialogListener(activity, 8));
                dd2.setNegativeButton(activity.getString(R.string.cancelar), new DialogDismissListener(24));
                dd2.setCancelable(false).show();
                break;

            case 2:
                try {
                    // Set before startActivity, so the flag is recorded even when the launch
                    // throws and the catch branch runs.
                    activity.requestedBatteryOptimization = true;

                    // Cria a intenção para pedir a otimização de bateria
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);

                } catch (Exception e) {
                    // When no activity handles the request or the launch throws, setup continues
                    // as if the prompt had been answered, so the flow does not stall here.
                    activity.continueEnergySetup();
                }

                break;

            case 3:
                // The seen flag is stored and the tutorial card hidden before setup continues.
                activity.prefs.putBoolean("ja_mostrou_tutorial_energia", true);
                activity.binding.energyTutorialCard.setVisibility(View.GONE);

                activity.continueEnergySetup();
                break;

            case 4:
                ActivityHelper.onUserAction(activity);

                activity.startActivity(new Intent(activity, JornadaBateriaActivity.class));
                break;

            case 5:
                MaterialAlertDialogBuilder dd3 = new MaterialAlertDialogBuilder(activity, 0);
                dd3.setTitle(R.string.analise_de_saude).setMessage(R.string.a_saude_da_bateria_ainda_esta_em_analise_e_necessario_concluir_a_jornada_da_bateria_ou_utilizar_por_mais_dias_o_app_para_que_a_analise_seja_completada_enquanto_isso_a_saude_fornecida_apenas_uma_estimativa_e_pode_variar)
                        .setPositiveButton(R.string.entendi, new DialogDismissListener(18)).setCancelable(true).show();
                break;

            case 6:

                // Reuses the health button's own click handler instead of duplicating its logic.
                activity.binding.healthButton.performClick();
                break;

            case 7:

                InfoDialogBuilder info = new InfoDialogBuilder(activity);
                info.title = activity.getString(R.string.info_sa_de);
                // The message depends on the stored premium flag: premium users get one
                // description and others get the non-pro variant.
                info.message = activity.getString(activity.prefs.getBoolean("premium") ? R.string.descricao_saude_app_premium
                        : R.string.descricao_saude_app_premium_sem_pro);
                info.cancelable = true;
                info.icon = InfoDialogBuilder.DEFAULT_ICON;
                info.listener = null;
                info.show();

                break;

            case 8:
                AppUtils.logEvent(activity, "configurar_ia_btn_main");

                // The event is logged before the monitoring check, so it is recorded even when
                // only the enable-monitoring prompt appears.
                if (activity.monitoringEnabled) {
                    activity.dialogBuilder = new MaterialAlertDialogBuilder(activity, 0);
                    activity.dialogView = activity.getLayoutInflater().inflate(R.layout.modal_configurar_ia_etapa_1, null);
                    activity.dialogBuilder.setView(activity.dialogView);

                    activity.dialog = activity.dialogBuilder.create();

                    // The setup dialog becomes cancelable only once the clicou_configurar_ia
                    // preference is true. Before that it cannot be dismissed by back or outside
                    // taps.
                    activity.dialog.setCancelable(activity.prefs.getBoolean("clicou_configurar_ia"));

                    // Gives the show listener a mutable flag object it can keep and change across
                    // calls, which a plain local boolean could not provide.
                    final AtomicBoolean isShown = new AtomicBoolean(false);
                    activity.dialog.setOnShowListener(new DialogShowListener2(activity, isShown, 1));

                    activity.dialog.show();
                } else {
                    activity.showEnableMonitoringDialog();
                }
                break;

            case 9:
                AppUtils.logEvent(activity, "reativar_monitor_btn_main");

                // A missing reason is stored as an empty string and read back, so the isEmpty
                // check below works on the stored value.
                String motivo = activity.prefs.getString("motivo_cancelamento_monitoramento");

                if (motivo == null) {
                    activity.prefs.putString("motivo_cancelamento_monitoramento", "");
                    motivo = activity.prefs.getString("motivo_cancelamento_monitoramento");
                }

                // Monitoring restarts in normal mode only when no cancellation reason is stored.
                // With a reason present, the click only logs the event and records the user
                // action.
                if (motivo.isEmpty()) {
                    activity.monitoringMode = "normal";
                    activity.setMonitoringActive(true);
                }

                ActivityHelper.onUserAction(activity);
                break;

            case 10:

                AppUtils.logEvent(activity, "incidentes_btn_main");

                ActivityHelper.onUserAction(activity);
                activity.startActivity(new Intent(activity, ListaIncidentesActivity.class));
                break;

            case 11:
                ActivityHelper.onUserAction(activity);

                // NEW_TASK with CLEAR_TASK drops the existing back stack, and finish closes this
                // screen as well, so the sales screen becomes the task root. The btn extra records
                // the entry point: pro_toolbar here, and saude_bateria for codes 12 to 15.
                activity.startActivity(new Intent(activity, VendaActivity_01.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("tipo", "menu").putExtra("btn", "pro_toolbar"));

                activity.finish();
                break;

            case 12:
                ActivityHelper.onUserAction(activity);

                activity.startActivity(new Intent(activity, VendaActivity_01.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("tipo", "menu").putExtra("btn", "saude_bateria"));

                activity.finish();
                break;

            case 13:
                ActivityHelper.onUserAction(activity);

                activity.startActivity(new Intent(activity, VendaActivity_01.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("tipo", "menu").putExtra("btn", "saude_bateria"));

                activity.finish();
                break;

            case 14:
                ActivityHelper.onUserAction(activity);

                activity.startActivity(new Intent(activity, VendaActivity_01.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("tipo", "menu").putExtra("btn", "saude_bateria"));

                activity.finish();
                break;

            case 15:
                ActivityHelper.onUserAction(activity);

                activity.startActivity(new Intent(activity, VendaActivity_01.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("tipo", "menu").putExtra("btn", "saude_bateria"));

                activity.finish();
                break;

            case 16:
                // Codes 16 to 19 forward to MainActivity's per-alert handlers with no extra logic
                // here.
                activity.onTemperatureAlertClick();
                break;

            case 17:
                activity.onFullChargeAlertClick();
                break;

            case 18:
                activity.onLowBatteryAlertClick();
                break;

            case 19:
                activity.onHealthAlertClick();
                break;

            case 20:

                // Codes 20 to 24 and 27 share one pattern. With monitoring on they show an info
                // dialog with a title and detailed description; otherwise they ask the user to
                // enable monitoring.
                if (activity.monitoringEnabled) {

                    activity.showFeatureInfoDialog(R.string.title_alerta_controle_brilho, R.string.descricao_alerta_controle_brilho_detalhada);
                } else {

                    activity.showEnableMonitoringDialog();
                }
                break;

            case 21:
                if (activity.monitoringEnabled) {

                    activity.showFeatureInfoDialog(R.string.title_alerta_reiniciar_dispositivo, R.string.descricao_alerta_reiniciar_dispositivo_detalhada);
                } else {

                    activity.showEnableMonitoringDialog();
                }
                break;

            case 22:
                if (activity.monitoringEnabled) {

                    activity.showFeatureInfoDialog(R.string.title_monitor_carregamento, R.string.descricao_monitor_carregamento_detalhada);
                } else {

                    activity.showEnableMonitoringDialog();
                }
                break;

            case 23:
                if (activity.monitoringEnabled) {

                    activity.showFeatureInfoDialog(R.string.title_alerta_armazenamento, R.string.descricao_alerta_armazenamento_detalhada);
                } else {

                    activity.showEnableMonitoringDialog();
                }
                break;

            case 24:
                if (activity.monitoringEnabled) {

                    activity.showFeatureInfoDialog(R.string.title_alerta_memoria_ram, R.string.descricao_alerta_memoria_ram_detalhada);
                } else {

                    activity.showEnableMonitoringDialog();
                }
                break;

            case 25:
                // Calibration is checked in two stages. Non-premium users see the premium prompt
                // whatever the monitoring state, and premium users still need monitoring enabled
                // to open the calibration screen.
                if (!activity.prefs.getBoolean("premium")) {

                    activity.showPremiumRequired();
                } else {

                    if (activity.monitoringEnabled) {
                        activity.startActivity(new Intent(activity, CalibragemBateriaActivity.class));
                    } else {

                        activity.showEnableMonitoringDialog();
                    }
                }
                break;

            case 26:
                // The temperature monitor opens with no premium or monitoring check, unlike the
                // neighbouring cases.
                activity.startActivity(new Intent(activity, MonitorTemperaturaActivity.class));
                break;

            case 27:
                if (activity.monitoringEnabled) {

                    activity.showFeatureInfoDialog(R.string.title_receber_relatorios, R.string.descricao_receber_relatorios_detalhada);
                } else {

                    activity.showEnableMonitoringDialog();
                }
                break;

            case 28:
                AppUtils.logEvent(activity, "click_como_usar_main");

                activity.dialogBuilder = new MaterialAlertDialogBuilder(activity, 0);
                activity.dialogView = activity.getLayoutInflater().inflate(R.layout.modal_explicacao_como_usar, null);
                activity.dialogBuilder.setView(activity.dialogView);

                // Unlike case 8, this dialog is always cancelable. Its two buttons are wired to
                // MainClickListener2 codes 15 and 16 before the dialog is created and shown.
                activity.dialogBuilder.setCancelable(true);

                Button btnTudoOk = activity.dialogView.findViewById(R.id.btn_tudo_configurado);
                Button btnPreciso = activity.dialogView.findViewById(R.id.btn_nao_configurado);

                btnTudoOk.setOnClickListener(new MainClickListener2(activity, 15));

                btnPreciso.setOnClickListener(new MainClickListener2(activity, 16));

                activity.dialog = activity.dialogBuilder.create();

                activity.dialog.show();
                break;

            default:
                // Any unlisted code shows a cancelable dialog that holds only an indeterminate
                // spinner and hides the promo card and its divider. It then hands the dialog to
                // ScreenTaskWithArgument code 8 after 2000 ms on the main thread.
                ProgressBar progressBar = new ProgressBar(activity);
                progressBar.setIndeterminate(true);
                LinearLayout.LayoutParams pbParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                pbParams.gravity = Gravity.CENTER;
                progressBar.setLayoutParams(pbParams);

                FrameLayout container = new FrameLayout(activity);
                // Converts 25 dp to pixels: at density 2.0 this is 50 px. The int cast truncates,
                // so at density 1.5, 37.5 becomes 37.
                int padding = (int) (25 * activity.getResources().getDisplayMetrics().density);
                container.setPadding(0, padding, 0, padding);
                container.addView(progressBar);

                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0);
                builder.setView(container);

                androidx.appcompat.app.AlertDialog dialog = builder.setCancelable(true).show();

                activity.binding.promoCard.setVisibility(View.GONE);
                activity.binding.promoDivider.setVisibility(View.GONE);

                // The shown dialog instance is passed to the delayed task. The post is not
                // cancelled when the user dismisses the dialog, so the task still runs after two
                // seconds.
                new Handler(Looper.getMainLooper()).postDelayed(new ScreenTaskWithArgument(8, activity, dialog), 2_000);

                break;
        }
    }
}
