/*
 * Handles two MainActivity callbacks: the notification-permission result and toolbar menu clicks.
 * For the permission result, both outcomes refresh the permission cards and log an event. A grant
 * shows a success dialog and makes sure the service runs, while a denial shows a non-cancelable
 * warning. Menu clicks build dialogs in the activity's shared dialogBuilder, dialogView and dialog
 * fields, request the battery optimization exemption, toggle monitoring, or launch view and share
 * intents. Every handled item returns true.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.history.DialogDismissListener;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener;
import app.util.AppUtils;
import com.melbenia.batterytemperature.LocalService;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.R;

public final class MainMenuHandler implements ActivityResultCallback<Boolean>, OnMenuItemClickListener {
    public final MainActivity activity;

    public MainMenuHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(Boolean obj) {
        Boolean bool = (Boolean) obj;
        int i = MainActivity.ZERO_VALUE;
        MainActivity mainActivity = this.activity;
        // The cards are refreshed before either dialog, so they show the new state on both paths.
        mainActivity.updatePermissionCards();
        if (bool.booleanValue()) {
            AppUtils.logEvent(mainActivity, "post_not_sucesso_main");
            MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(mainActivity, 0);
            alertDialogBuilder.setTitle(mainActivity.getString(R.string.sucesso));
            alertDialogBuilder.setMessage(R.string.configura_o_de_notifica_o_conclu_da_com_sucesso);
            String string = mainActivity.getString(R.string.entendi_alerta);
            DialogDismissListener dialogDismissListener = new DialogDismissListener(22);
            alertDialogBuilder.setPositiveButton(string, dialogDismissListener);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.show();
            // The service start is requested only after a grant, once the success dialog is shown.
            mainActivity.ensureServiceRunning();
        } else {
            AppUtils.logEvent(mainActivity, "post_not_negada_main");
            MaterialAlertDialogBuilder alertDialogBuilder2 = new MaterialAlertDialogBuilder(mainActivity, 0);
            alertDialogBuilder2.setTitle(R.string.permission_denied);
            alertDialogBuilder2.setCancelable(false);
            alertDialogBuilder2.setMessage(R.string.aten_o_para_que_o_app_funcione_corretamente_e_monitore_sua_bateria_necess_rio_permitir_o_recebimento_de_notifica_es_sem_isso_o_app_n_o_ir_funcionar_corretamente_clique_em_avan_ar_e_permita_as_notifica_es_para_que_o_app_funcione_corretamente);
            alertDialogBuilder2.setPositiveButton(R.string.OK, new DialogDismissListener(23));
            // A denial starts no service, and the warning only explains why notifications are
            // needed.
            alertDialogBuilder2.show();
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intent intent;
        int i = MainActivity.ZERO_VALUE;
        MainActivity mainActivity = this.activity;
        int itemId = menuItem.getItemId();
        // z stays false and is returned only for ids not handled below, so the click is reported
        // as not consumed.
        boolean z = false;
        switch (itemId) {
            case R.id.alterar_unidades:
                // Each dialog-opening item overwrites the shared dialogBuilder, dialogView and
                // dialog fields, so only the latest dialog is reachable through them.
                mainActivity.dialogBuilder = new MaterialAlertDialogBuilder(mainActivity, 0);
                mainActivity.dialogView = mainActivity.getLayoutInflater().inflate(R.layout.modal_alteracao_unidades, (ViewGroup) null);
                // The Fahrenheit flag is read once, before the dialog shows, and handed to the
                // save listener.
                boolean z2 = mainActivity.prefs.getBoolean("fahrenheit");
                mainActivity.dialogBuilder.setView(mainActivity.dialogView);
                mainActivity.dialogBuilder.setNegativeButton(R.string.cancelar, new DialogDismissListener(26));
                RadioGroup radioGroup = (RadioGroup) mainActivity.dialogView.findViewById(R.id.radio_unidade_temperatura);
                mainActivity.dialogBuilder.setPositiveButton(R.string.salvar, new TemperatureUnitConfirmListener(mainActivity, radioGroup, z2));
                mainActivity.dialog = mainActivity.dialogBuilder.create();
                // The show listener gets the same radio group instance as the save listener, so
                // both work on this inflated view.
                mainActivity.dialog.setOnShowListener(new DialogShowListener2(mainActivity, radioGroup, 3));
                mainActivity.dialog.show();
                return true;
            case R.id.btn_tutorial_background:
                try {
                    // If the app is already exempt, nothing opens and the click is still consumed.
                    if (((PowerManager) mainActivity.getSystemService("power")).isIgnoringBatteryOptimizations(mainActivity.getPackageName())) {
                        return true;
                    }
                    try {
                        AppUtils.logEvent(mainActivity, "config_energia_iniciada");
                        // The flag is set before the intent starts, so it is already true even
                        // when startActivity throws and the fallback dialog runs.
                        mainActivity.showEnergyTutorial = true;
                        Intent intent4 = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                        intent4.setData(Uri.parse("package:" + mainActivity.getPackageName()));
                        mainActivity.startActivity(intent4);
                        return true;
                    } catch (Exception e) {
                        mainActivity.showBackgroundTutorialDialog();
                        return true;
                    }
                } catch (Exception e2) {
                    mainActivity.showBackgroundTutorialDialog();
                    return true;
                }
            case R.id.mais:
                // iaPromptCount is reset each time this options dialog opens.
                mainActivity.iaPromptCount = 0;
                mainActivity.dialogBuilder = new MaterialAlertDialogBuilder(mainActivity, 0);
                mainActivity.dialogView = mainActivity.getLayoutInflater().inflate(R.layout.modal_mais_opcoes, (ViewGroup) null);
                mainActivity.dialogBuilder.setView(mainActivity.dialogView);
                mainActivity.dialogBuilder.setTitle(R.string.mais_2);
                mainActivity.dialogBuilder.setCancelable(true);
                mainActivity.dialogView.findViewById(R.id.btn_recursos_escondidos).setOnClickListener(new MainClickListener2(mainActivity, 9));
                Button button = (Button) mainActivity.dialogView.findViewById(R.id.btn_gerenciar_assinatura);
                // The manage-subscription button shows only when premium is true and the stored
                // tipo_assinatura equals SUBS. Otherwise it is hidden.
                if (mainActivity.purchaseHelper.premiumStore.getBoolean("premium") && mainActivity.purchaseHelper.premiumStore.getString("tipo_assinatura").equals("SUBS")) {
                    button.setVisibility(0);
                    button.setOnClickListener(new MainClickListener2(mainActivity, 10));
                } else {
                    button.setVisibility(8);
                }
                Button button2 = (Button) mainActivity.dialogView.findViewById(R.id.btn_fechar_app);
                Button button3 = (Button) mainActivity.dialogView.findViewById(R.id.btn_resetar_temp_max_min_avg);
                button2.setOnClickListener(new MainClickListener2(mainActivity, 11));
                button3.setOnClickListener(new MainClickListener2(mainActivity, 12));
                mainActivity.dialog = mainActivity.dialogBuilder.create();
                mainActivity.dialog.show();
                return true;
            case R.id.padroes_de_seguranca:
                // The flag is passed with the min and max text views to both the reset button
                // listener and the show listener.
                boolean z3 = mainActivity.prefs.getBoolean("fahrenheit");
                mainActivity.dialogBuilder = new MaterialAlertDialogBuilder(mainActivity, 0);
                mainActivity.dialogView = mainActivity.getLayoutInflater().inflate(R.layout.modal_valores_segurancas, (ViewGroup) null);
                mainActivity.dialogBuilder.setView(mainActivity.dialogView);
                mainActivity.dialogBuilder.setTitle(R.string.parametros_de_seguran_a);
                mainActivity.dialogBuilder.setNegativeButton(R.string.cancelar, new DismissDialogListener(2));
                TextView textView = (TextView) mainActivity.dialogView.findViewById(R.id.txt_temp_minima);
                TextView textView2 = (TextView) mainActivity.dialogView.findViewById(R.id.txt_temp_max);
                ((TextView) mainActivity.dialogView.findViewById(R.id.btn_resetar_padroes)).setOnClickListener(new ValuesClickListener(mainActivity, z3, textView, textView2));
                // Save gets no listener here. An AlertDialog button without a listener still
                // dismisses the dialog on click, unless a click listener is set on the button
                // after the dialog is shown.
                mainActivity.dialogBuilder.setPositiveButton(R.string.salvar, (DialogInterface.OnClickListener) null);
                mainActivity.dialog = mainActivity.dialogBuilder.create();
                mainActivity.dialog.setOnShowListener(new ValuesDialogShowListener(mainActivity, z3, textView, textView2));
                // The window is null-checked before use. Input mode 3 is
                // SOFT_INPUT_STATE_ALWAYS_HIDDEN, which keeps the keyboard from opening with the
                // dialog.
                if (mainActivity.dialog.getWindow() != null) {
                    mainActivity.dialog.getWindow().setSoftInputMode(3);
                }
                mainActivity.dialog.show();
                return true;
            case R.id.parar_monitoramento:
                // When monitoring is off, the item turns it on at once in normal mode. When it is
                // on, turning it off goes through the confirmation dialog below.
                if (!mainActivity.prefs.getBoolean("status_monitoramento")) {
                    AppUtils.logEvent(mainActivity, "ativar_monitor_btn_main_menu");
                    mainActivity.monitoringMode = "normal";
                    mainActivity.setMonitoringActive(true);
                    LocalService localService = mainActivity.localService;
                    if (localService != null) {
                        localService.refreshIfBatteryKnown();
                    }
                    return true;
                }
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(mainActivity, 0);
                alertDialogBuilder.setTitle(R.string.desativar_monitoramento);
                alertDialogBuilder.setMessage(R.string.aten_o_esta_n_o_uma_opera_o_recomendada_voc_tem_certeza_que_deseja_desativar_o_monitoramento_todas_as_fun_es_de_alerta_e_monitoramento_de_seguran_a_ser_o_desativadas_nenhum_alerta_ser_exibido_sua_bateria_ficar_desprotegida);
                alertDialogBuilder.setCancelable(true);
                // The switch-off itself is done by MainDialogListener with action 7 when the
                // positive button is pressed.
                alertDialogBuilder.setPositiveButton(R.string.desativar, new MainDialogListener(mainActivity, 7));
                alertDialogBuilder.setNegativeButton(R.string.cancelar, new DialogDismissListener(20));
                alertDialogBuilder.show();
                return true;
            case R.id.privacy:
                // Opens the privacy page through a view intent, and this case starts it directly
                // and returns.
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://mobile-dev.example/battery/privacy.html")));
                return true;
            case R.id.rate:
                mainActivity.ratingHelper.showRatingDialog();
                return true;
            case R.id.resetar_defaults:
                MaterialAlertDialogBuilder alertDialogBuilder2 = new MaterialAlertDialogBuilder(mainActivity, 0);
                alertDialogBuilder2.setTitle(R.string.restaurar);
                alertDialogBuilder2.setMessage(R.string.deseja_restaurar_todos_os_valores_das_configura_es_para_o_padr_o_toda_configura_o_manual_feita_ser_perdida);
                // Defaults are restored only on confirmation, through MainDialogListener action
                // 11.
                alertDialogBuilder2.setPositiveButton(R.string.sim, new MainDialogListener(mainActivity, 11));
                alertDialogBuilder2.setNegativeButton(R.string.cancelar, new DismissDialogListener(4));
                alertDialogBuilder2.setCancelable(true);
                alertDialogBuilder2.show();
                return true;
            case R.id.share:
                // Builds a plain-text send intent holding a message and link, then breaks to the
                // shared startActivity after the switch.
                intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", mainActivity.getString(R.string.fa_a_mais_e_proteja_sua_bateria) + ".\nhttps://play.google.com/store/apps/details?id=com.melbenia.batterytemperature");
                intent.setType("text/plain");
                break;
            case R.id.terms:
                // Like share, this case breaks instead of returning, so the single startActivity
                // below launches it.
                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://mobile-dev.example/battery/terms.html"));
                break;
            default:
                return z;
        }
        // Only the share and terms cases reach this line, and both assign intent before breaking.
        mainActivity.startActivity(intent);
        return true;
    }
}
