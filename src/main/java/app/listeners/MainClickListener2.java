/*
 * Click handler for the main temperature screen, where the mode fixed at construction selects one
 * of nineteen actions: confirmation and info dialogs, opening other screens, resetting min and max
 * readings, and starting or stopping a temperature recording. Several branches share state through
 * MainActivity fields: dialog, dialogBuilder and dialogView hold the open custom dialog,
 * lastAction holds the chosen log type, and currentLog holds the log being recorded. Recording
 * runs through modes in order: mode 5 opens a menu wiring modes 13 and 14, and mode 13 opens a
 * type picker wiring mode 17. Mode 18, reached through MainDialogShowListener, creates and starts
 * the log, and modes 3 and 4 finish it.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melbenia.batterytemperature.DetalhesLogActivity;
import com.melbenia.batterytemperature.Entidades.HistoricoLogTemperatura;
import com.melbenia.batterytemperature.HistoricoLogsActivity;
import com.melbenia.batterytemperature.LocalService;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.R;
import com.melbenia.batterytemperature.RecursosEspeciaisDevActivity;
import com.melbenia.batterytemperature.SavedActivity;
import com.melbenia.batterytemperature.VendaPremiumActivity;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;
import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import java.util.Date;
import app.util.AppUtils;
import app.util.ActivityHelper;
import app.history.DialogDismissListener;
import app.history.ShowDialogListener;

public final class MainClickListener2 implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * Chooses the branch in onClick; values 18 and above, and negative values, all fall to the
     * default branch that creates a new log.
     */
    public final int mode;

    public MainClickListener2(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = this.activity;
                int i = MainActivity.ZERO_VALUE;
                mainActivity.getClass();
                // This branch only asks the question; what a yes does is left to
                // MainDialogListener mode 9.
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(mainActivity, 0);
                MainDialogListener onClickListener = new MainDialogListener(mainActivity, 9);
                DialogDismissListener onCancelListener = new DialogDismissListener(27);
                alertDialogBuilder.setTitle(R.string.atencao);
                alertDialogBuilder.setMessage(R.string.os_valores_de_m_ximo_m_nimo_e_m_dia_ser_o_resetados_deseja_continuar);
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.setPositiveButton(R.string.sim, onClickListener);
                alertDialogBuilder.setNegativeButton(R.string.cancelar, onCancelListener);
                alertDialogBuilder.show();
                return;
            case 1:
                MainActivity mainActivity2 = this.activity;
                int i2 = MainActivity.ZERO_VALUE;
                mainActivity2.getClass();
                mainActivity2.startActivity(new Intent(mainActivity2, (Class<?>) SavedActivity.class));
                return;
            case 2:
                MainActivity mainActivity3 = this.activity;
                int i3 = MainActivity.ZERO_VALUE;
                mainActivity3.getClass();
                MaterialAlertDialogBuilder alertDialogBuilder2 = new MaterialAlertDialogBuilder(mainActivity3, 0);
                View viewInflate = mainActivity3.getLayoutInflater().inflate(R.layout.save_layout, null);
                // Date and temperature are read once, so the values shown and those passed to
                // ShowDialogListener are the same even if the battery reading changes while the
                // dialog is open.
                Date dateRangeKt = new Date();
                int temperature = mainActivity3.localService.getTemperatureInUnit();
                TextView textView = (TextView) viewInflate.findViewById(R.id.value);
                TextView textView2 = (TextView) viewInflate.findViewById(R.id.date);
                // The number is followed by whatever the on-screen unit label shows, e.g. 38 with
                // a label of °C gives 38°C.
                textView.setText(temperature + mainActivity3.binding.unitText.getText().toString());
                textView2.setText(AppUtils.formatDate(mainActivity3, dateRangeKt.getTime()));
                alertDialogBuilder2.setView(viewInflate);
                alertDialogBuilder2.setNegativeButton(R.string.cancelar, new DialogDismissListener(29));
                // No listener is set here; the dialog, inflated view, temperature, date and
                // activity are handed to ShowDialogListener, which runs when the dialog is shown.
                alertDialogBuilder2.setPositiveButton(R.string.salvar, null);
                AlertDialog alertDialogCreate = alertDialogBuilder2.create();
                alertDialogCreate.setOnShowListener(new ShowDialogListener(temperature, 1, viewInflate, alertDialogCreate, mainActivity3, dateRangeKt));
                alertDialogCreate.show();
                return;
            case 3:
                MainActivity mainActivity4 = this.activity;
                int i4 = MainActivity.ZERO_VALUE;
                // Stops a running recording; timer callbacks are removed only when both the
                // handler and the runnable exist.
                Handler handler = mainActivity4.timerHandler;
                if (handler != null && mainActivity4.timerRunnable != null) {
                    handler.removeCallbacks(mainActivity4.timerRunnable);
                }
                // The blink started when recording began is cancelled only if an animation is
                // still attached to the indicator.
                if (mainActivity4.binding.recordIndicator.getAnimation() != null) {
                    mainActivity4.binding.recordIndicator.getAnimation().cancel();
                }
                // The finished flags are set and saved before the log goes into the intent, so the
                // detail screen receives it already marked as neither running nor pending.
                if (mainActivity4.currentLog != null) {
                    mainActivity4.currentLog.setPendenteConclusao(false);
                    mainActivity4.currentLog.setEmAndamento(false);
                    mainActivity4.currentLog.save();
                    mainActivity4.startActivity(new Intent(mainActivity4, (Class<?>) DetalhesLogActivity.class).putExtra("historicoLogTemperatura", mainActivity4.currentLog));
                }
                // The service is told the log is ending and loses its log reference before
                // LocalServiceTimerTask mode 0 runs on a new thread; MainActivityTask mode 3
                // follows one second later on the main thread.
                LocalService localService = mainActivity4.localService;
                localService.logEnding = true;
                localService.temperatureLog = null;
                new Thread(new LocalServiceTimerTask(localService, 0)).start();
                new Handler(Looper.getMainLooper()).postDelayed(new MainActivityTask(mainActivity4, 3), 1000L);
                return;
            case 4:
                // Completes a pending log without touching the timer, the animation or the
                // service, unlike mode 3, then runs MainActivityTask mode 4 one second later.
                MainActivity mainActivity5 = this.activity;
                if (mainActivity5.currentLog != null) {
                    mainActivity5.currentLog.setEmAndamento(false);
                    mainActivity5.currentLog.setPendenteConclusao(false);
                    mainActivity5.currentLog.save();
                    mainActivity5.startActivity(new Intent(mainActivity5, (Class<?>) DetalhesLogActivity.class).putExtra("historicoLogTemperatura", mainActivity5.currentLog));
                }
                new Handler(Looper.getMainLooper()).postDelayed(new MainActivityTask(mainActivity5, 4), 1000L);
                return;
            case 5:
                MainActivity mainActivity6 = this.activity;
                int i5 = MainActivity.ZERO_VALUE;
                mainActivity6.getClass();
                // The premium flag from the TinyDB preferences gates the recording menu; without
                // it the premium sales screen opens instead.
                SharedPreferences sharedPreferences = mainActivity6.getSharedPreferences("TinyDB", 0);
                if (sharedPreferences.getBoolean("premium", false) || sharedPreferences.getBoolean("premium", false)) {
                    // Builder, view and dialog are stored on the activity because modes 13, 14 and
                    // 16 later dismiss or replace activity.dialog.
                    mainActivity6.dialogBuilder = new MaterialAlertDialogBuilder(mainActivity6, 0);
                    mainActivity6.dialogView = mainActivity6.getLayoutInflater().inflate(R.layout.modal_menu_gravar_log, null);
                    mainActivity6.dialogBuilder.setView(mainActivity6.dialogView);
                    mainActivity6.dialogBuilder.setTitle(R.string.o_que_deseja);
                    LinearLayout linearLayout = (LinearLayout) mainActivity6.dialogView.findViewById(R.id.btn_novo_log);
                    LinearLayout linearLayout2 = (LinearLayout) mainActivity6.dialogView.findViewById(R.id.btn_historico);
                    linearLayout.setOnClickListener(new MainClickListener2(mainActivity6, 13));
                    linearLayout2.setOnClickListener(new MainClickListener2(mainActivity6, 14));
                    mainActivity6.dialog = mainActivity6.dialogBuilder.create();
                    mainActivity6.dialog.show();
                    return;
                }
                mainActivity6.startActivity(new Intent(mainActivity6, (Class<?>) VendaPremiumActivity.class));
                return;
            case 6:
                MainActivity mainActivity7 = this.activity;
                int i6 = MainActivity.ZERO_VALUE;
                mainActivity7.showTemperatureAlertDialog();
                return;
            case 7:
                MainActivity mainActivity8 = this.activity;
                int i7 = MainActivity.ZERO_VALUE;
                mainActivity8.getClass();
                AppUtils.logEvent(mainActivity8, "config_ia_cancelada");
                // When clicou_configurar_ia is set, the open dialog is closed at once; otherwise a
                // confirmation is shown. The event is logged either way.
                if (mainActivity8.prefs.getBoolean("clicou_configurar_ia")) {
                    mainActivity8.dialog.dismiss();
                    return;
                }
                MaterialAlertDialogBuilder alertDialogBuilder3 = new MaterialAlertDialogBuilder(mainActivity8, 0);
                MainDialogListener onClickListener2 = new MainDialogListener(mainActivity8, 17);
                DismissDialogListener onCancelListener2 = new DismissDialogListener(12);
                alertDialogBuilder3.setTitle(R.string.cancelar);
                alertDialogBuilder3.setMessage(R.string.tem_certeza_que_deseja_cancelar_a_configura_o_com_ia);
                alertDialogBuilder3.setCancelable(true);
                alertDialogBuilder3.setPositiveButton(R.string.sim, onClickListener2);
                alertDialogBuilder3.setNegativeButton(R.string.nao, onCancelListener2);
                alertDialogBuilder3.show();
                return;
            case 8:
                MainActivity mainActivity9 = this.activity;
                // Closes the current dialog, records the user action, then opens the sales screen
                // with tipo menu and btn calibragem and finishes this activity, so it is removed
                // from the back stack.
                mainActivity9.dialog.dismiss();
                ActivityHelper.onUserAction(mainActivity9);
                mainActivity9.startActivity(new Intent(mainActivity9, (Class<?>) VendaActivity_01.class).addFlags(268468224).putExtra("tipo", "menu").putExtra("btn", "calibragem"));
                mainActivity9.finish();
                return;
            case 9:
                MainActivity mainActivity10 = this.activity;
                // Counts taps in a field of the activity that outlives this listener. From the
                // 20th tap onward, each tap opens the developer features screen, since the counter
                // is never reset here: 19 becomes 20 and opens it, and 20 becomes 21 and opens it
                // again.
                int i8 = mainActivity10.iaPromptCount + 1;
                mainActivity10.iaPromptCount = i8;
                if (i8 >= 20) {
                    mainActivity10.startActivity(new Intent(mainActivity10, (Class<?>) RecursosEspeciaisDevActivity.class));
                    return;
                }
                return;
            case 10:
                MainActivity mainActivity11 = this.activity;
                int i9 = MainActivity.ZERO_VALUE;
                mainActivity11.getClass();
                AppUtils.logEvent(mainActivity11, "clicou_gerenciar_subs");
                try {
                    // Builds the Play subscriptions link from the stored SKU and this package
                    // name; any exception from building or starting the intent, such as no app
                    // being able to open the link, ends the click silently.
                    String str = "https://play.google.com/store/account/subscriptions?sku=" + mainActivity11.prefs.getString("sku_assinatura") + "&package=" + mainActivity11.getPackageName();
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                    intent.addFlags(268435456);
                    mainActivity11.startActivity(intent);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 11:
                MainActivity mainActivity12 = this.activity;
                int i10 = MainActivity.ZERO_VALUE;
                mainActivity12.getClass();
                MaterialAlertDialogBuilder alertDialogBuilder4 = new MaterialAlertDialogBuilder(mainActivity12, 0);
                DismissDialogListener onCancelListener3 = new DismissDialogListener(9);
                MainDialogListener onClickListener3 = new MainDialogListener(mainActivity12, 13);
                alertDialogBuilder4.setTitle(R.string.atencao);
                alertDialogBuilder4.setMessage(R.string.voc_tem_certeza_que_deseja_fechar_totalmente_o_aplicativo_sua_bateria_n_o_ser_mais_monitorada_e_voc_perder_alertas_importantes);
                alertDialogBuilder4.setCancelable(true);
                alertDialogBuilder4.setNegativeButton(R.string.cancelar, onCancelListener3);
                alertDialogBuilder4.setPositiveButton(R.string.sim, onClickListener3);
                alertDialogBuilder4.show();
                // The previously open activity.dialog is dismissed after the close-app
                // confirmation appears; the confirmation itself is never stored in that field.
                mainActivity12.dialog.dismiss();
                return;
            case 12:
                MainActivity mainActivity13 = this.activity;
                LocalService localService2 = mainActivity13.localService;
                // With no bound service nothing is reset, but the success dialog is still shown
                // and activity.dialog is still dismissed.
                if (localService2 != null) {
                    localService2.maxTemp = 0;
                    localService2.minTemp = 9999999;
                    localService2.resetStats();
                    mainActivity13.localService.updateTemperatureStats();
                    mainActivity13.localService.refreshIfBatteryKnown();
                }
                // The success dialog is built fresh and not stored in activity.dialog, so the
                // dismiss that follows closes the dialog that was open before.
                MaterialAlertDialogBuilder alertDialogBuilder5 = new MaterialAlertDialogBuilder(mainActivity13, 0);
                DismissDialogListener onClickListener4 = new DismissDialogListener(10);
                alertDialogBuilder5.setTitle(R.string.sucesso);
                alertDialogBuilder5.setMessage(R.string.valores_de_temperatura_resetados_com_sucesso);
                alertDialogBuilder5.setPositiveButton(R.string.entendi_alerta, onClickListener4);
                alertDialogBuilder5.show();
                mainActivity13.dialog.dismiss();
                return;
            case 13:
                MainActivity mainActivity14 = this.activity;
                // Closes the menu from mode 5 and replaces activity.dialog with the log-type
                // picker, so later dismiss calls reach the picker.
                mainActivity14.dialog.dismiss();
                mainActivity14.dialogBuilder = new MaterialAlertDialogBuilder(mainActivity14, 0);
                mainActivity14.dialogView = mainActivity14.getLayoutInflater().inflate(R.layout.modal_escolha_tipo_log, null);
                mainActivity14.dialogBuilder.setTitle(R.string.qual_o_tipo_do_log);
                mainActivity14.dialogBuilder.setView(mainActivity14.dialogView);
                mainActivity14.dialogBuilder.setNegativeButton(R.string.cancelar, new DismissDialogListener(11));
                mainActivity14.dialogBuilder.setPositiveButton(R.string.pr_ximo, null);
                mainActivity14.dialog = mainActivity14.dialogBuilder.create();
                // lastAction is cleared so a type chosen in an earlier picker does not carry over;
                // it stays empty until a radio or its row is tapped.
                mainActivity14.lastAction = "";
                // One mode-17 instance serves all four views and tells them apart by view id.
                MainClickListener2 onClickListener5 = new MainClickListener2(mainActivity14, 17);
                mainActivity14.dialogView.findViewById(R.id.radio_detalhado).setOnClickListener(onClickListener5);
                mainActivity14.dialogView.findViewById(R.id.radio_longa_duracao).setOnClickListener(onClickListener5);
                mainActivity14.dialogView.findViewById(R.id.layout_detalhado).setOnClickListener(onClickListener5);
                mainActivity14.dialogView.findViewById(R.id.layout_longa_duracao).setOnClickListener(onClickListener5);
                // The positive button is wired by MainDialogShowListener mode 1 once the dialog is
                // shown, since it was given no listener here.
                mainActivity14.dialog.setOnShowListener(new MainDialogShowListener(mainActivity14, 1));
                mainActivity14.dialog.show();
                return;
            case 14:
                MainActivity mainActivity15 = this.activity;
                // Closes the menu before opening the log history screen.
                mainActivity15.dialog.dismiss();
                mainActivity15.startActivity(new Intent(mainActivity15, (Class<?>) HistoricoLogsActivity.class));
                return;
            case 15:
                MainActivity mainActivity16 = this.activity;
                int i11 = MainActivity.ZERO_VALUE;
                mainActivity16.getClass();
                MaterialAlertDialogBuilder alertDialogBuilder6 = new MaterialAlertDialogBuilder(mainActivity16, 0);
                MainDialogListener onClickListener6 = new MainDialogListener(mainActivity16, 16);
                // The single button is handled by MainDialogListener mode 16; there is no negative
                // button, but the dialog can still be cancelled.
                alertDialogBuilder6.setTitle(R.string.minimizando);
                alertDialogBuilder6.setMessage(R.string.o_app_ser_minimizado_e_continuar_sendo_executado_na_notifica_o_utilize_seu_smartphone_normalmente);
                alertDialogBuilder6.setPositiveButton(R.string.entendi_alerta, onClickListener6);
                alertDialogBuilder6.setCancelable(true);
                alertDialogBuilder6.show();
                return;
            case 16:
                MainActivity mainActivity17 = this.activity;
                // Closes whichever dialog activity.dialog holds at that moment, such as the menu
                // from mode 5 or the picker from mode 13.
                mainActivity17.dialog.dismiss();
                return;
            case 17:
                MainActivity mainActivity18 = this.activity;
                int i12 = MainActivity.ZERO_VALUE;
                mainActivity18.getClass();
                // Tapping either a radio button or its surrounding row selects that type. Both
                // buttons are set explicitly so exactly one stays checked, and views with other
                // ids leave the selection unchanged.
                int id = view.getId();
                if (id == R.id.layout_detalhado || id == R.id.radio_detalhado) {
                    ((RadioButton) mainActivity18.dialogView.findViewById(R.id.radio_detalhado)).setChecked(true);
                    ((RadioButton) mainActivity18.dialogView.findViewById(R.id.radio_longa_duracao)).setChecked(false);
                    mainActivity18.lastAction = "detalhado";
                    return;
                } else {
                    if (id == R.id.layout_longa_duracao || id == R.id.radio_longa_duracao) {
                        ((RadioButton) mainActivity18.dialogView.findViewById(R.id.radio_detalhado)).setChecked(false);
                        ((RadioButton) mainActivity18.dialogView.findViewById(R.id.radio_longa_duracao)).setChecked(true);
                        mainActivity18.lastAction = "longa_duracao";
                        return;
                    }
                    return;
                }
            default:
                MainActivity mainActivity19 = this.activity;
                // Creates and starts a recording from the type picker; its type is whatever
                // lastAction holds, which is empty when no row was chosen.
                TextInputEditText textInputWrapper = (TextInputEditText) mainActivity19.dialogView.findViewById(R.id.textSave);
                HistoricoLogTemperatura historicoLogTemperatura = new HistoricoLogTemperatura();
                historicoLogTemperatura.setTipoLog(mainActivity19.lastAction);
                // An empty name field falls back to today's date in yyyy-MM-dd form, formatted in
                // the default locale.
                historicoLogTemperatura.setName(textInputWrapper.getText() != null && textInputWrapper.getText().toString().isEmpty() ? new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime()) : textInputWrapper.getText().toString());
                historicoLogTemperatura.setEmAndamento(true);
                historicoLogTemperatura.setTimeStamp(Calendar.getInstance().getTimeInMillis());
                // Sugar ORM's save stores the row and returns its id, which is written back so the
                // in-memory log carries the same id as the stored row.
                historicoLogTemperatura.setId(historicoLogTemperatura.save());
                mainActivity19.currentLog = historicoLogTemperatura;
                LocalService localService3 = mainActivity19.localService;
                localService3.lastLogTimeStamp = 0L;
                new Thread(new LocalServiceTimerTask(localService3, 0)).start();
                mainActivity19.binding.recordIndicator.startAnimation(mainActivity19.blinkAnimation);
                mainActivity19.binding.timerText.setText("00:00:00");
                mainActivity19.startLogTimer(false);
                mainActivity19.setLoadingState("gravando");
                // The start time is stored under hora_inicio_timer_log, and the gravando state set
                // just before matches the one HistoryLoadRunnable sets when it finds a running
                // log.
                mainActivity19.prefs.putLong2("hora_inicio_timer_log", Calendar.getInstance().getTimeInMillis());
                mainActivity19.dialog.dismiss();
                return;
        }
    }
}
