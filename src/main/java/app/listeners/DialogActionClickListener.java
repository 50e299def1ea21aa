/*
 * Handles one button click for three dialogs, chosen by kind. Kind 0 closes a feedback dialog and
 * opens an email composer holding the typed text. Kind 1 runs an optional reward task, closes its
 * dialog and shows a congratulation dialog. Any other kind writes a preset of alert preferences,
 * closes the activity's dialog, shows a non-cancelable progress dialog and starts
 * ScreenTaskWithArgument on a new thread. The meaning and cast type of owner, extra and payload
 * depend on kind, so a mismatched combination throws ClassCastException on click.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.tasks.ScreenTaskWithArgument;

import com.bumptech.glide.Glide;
import com.melbenia.batterytemperature.JornadaBateriaActivity;
import com.melbenia.batterytemperature.LocalService;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.R;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.util.AppUtils;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.util.ActivityHelper;
import app.history.DialogDismissListener;
import app.util.SafetyLimits;

/**
 * The three Object fields are cast per kind: kind 0 expects TrialManager, AlertDialog and
 * EditText; kind 1 expects JornadaBateriaActivity, AlertDialog and a Runnable; other kinds expect
 * MainActivity, AtomicBoolean and AtomicReference.
 */
public final class DialogActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner, payload, extra;

    /**
     * Fixes kind to 1. The ScreenTaskWithArgument is run synchronously inside onClick, on the
     * thread delivering the click, before the dialog closes.
     */
    public DialogActionClickListener(JornadaBateriaActivity owner, ScreenTaskWithArgument payload, AlertDialog extra) {
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
        kind = 1;
    }

    /**
     * Parameter order puts extra before payload. Any kind other than 0 or 1 selects the preset
     * branch.
     */
    public DialogActionClickListener(Object owner, Object extra, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                TrialManager trial = (TrialManager) owner;
                AlertDialog dialog = (AlertDialog) extra;
                EditText edt = (EditText) payload;

                // The feedback dialog is closed before the email app is launched, so it is gone
                // when the user returns.
                dialog.dismiss();
                Context context = trial.context;
                String[] TO = {context.getString(R.string.email_evo)};

                String assunto = "Feedback - " + trial.context.getString(R.string.app_name);
                String mensagem = edt.getText().toString();

                // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. The
                // recipient comes from a string resource, and the subject is "Feedback - "
                // followed by the app name. startActivity throws ActivityNotFoundException if no
                // app handles it.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, assunto);
                emailIntent.putExtra(Intent.EXTRA_TEXT, mensagem);
                context.startActivity(emailIntent);
                break;
            }
            case 1: {
                JornadaBateriaActivity activity = (JornadaBateriaActivity) owner;
                Runnable task = (Runnable) payload;
                AlertDialog dialog = (AlertDialog) extra;

                ActivityHelper.hideKeyboard(activity);

                // A null task skips straight to closing the dialog and showing the congratulation
                // dialog.
                if (task != null) {
                    task.run();
                }

                dialog.dismiss();
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0);
                builder.setTitle(R.string.parab_ns_2);
                builder.setMessage(R.string.recompensa_recebida_com_sucesso_continue_assim);
                builder.setCancelable(true);
                // The positive button gets DialogDismissListener(12). Because the dialog is
                // cancelable, closing it any way, whether by button, back or an outside touch,
                // reaches JornadaDismissListener(activity, 1).
                builder.setPositiveButton(R.string.entendi, new DialogDismissListener(12));
                JornadaDismissListener l = new JornadaDismissListener(activity, 1);
                builder.setOnDismissListener(l);
                builder.show();
                break;
            }
            default: {
                MainActivity activity = (MainActivity) owner;
                AtomicBoolean isFileExists = (AtomicBoolean) extra;
                AtomicReference<String> f = (AtomicReference<String>) payload;

                // Statistics are reset only when the AtomicBoolean is true and the activity has a
                // non-null localService. Otherwise the preset below still applies.
                if (isFileExists.get()) {
                    LocalService service = activity.localService;
                    if (service != null) {
                        service.maxTemp = 0;
                        service.minTemp = 9999999;
                        service.resetStats();
                        activity.localService.updateTemperatureStats();
                        activity.localService.refreshIfBatteryKnown();
                    }
                }
                // Records that the preset was chosen, independently of whether the stats reset
                // ran.
                activity.prefs.putBoolean2("clicou_configurar_ia", true);

                String packageName = f.get();
                // Configura alerta de saúde
                int temp_max = (int) SafetyLimits.getMax(activity);
                // The int casts drop any fraction from the safety limits, so a limit of 45.7 would
                // be stored as 45.0.
                int temp_min = (int) SafetyLimits.getMin(activity);
                activity.prefs.putFloat2("valor_alerta_temp_max", temp_max);
                activity.prefs.putFloat2("valor_alerta_temp_min", temp_min);
                // The Fahrenheit twins are written alongside the Celsius keys so
                // AlertDialogShowListener can fill the fields in either unit without converting.
                activity.prefs.putFloat2("valor_alerta_temp_max_fah", AppUtils.celsiusToFahrenheit(temp_max));
                activity.prefs.putFloat2("valor_alerta_temp_min_fah", AppUtils.celsiusToFahrenheit(temp_min));
                activity.prefs.putBoolean2("alerta_saude", true);
                activity.prefs.putBoolean2("alerta_descarga", true);
                // putInt2 takes the value first: 20 is stored under the discharge threshold and 80
                // under the charge threshold.
                activity.prefs.putInt2(20, "valor_alerta_descarga");
                activity.prefs.putBoolean2("alerta_carga", true);
                activity.prefs.putInt2(80, "valor_alerta_carga");
                activity.prefs.putBoolean2("status_exibir_not", true);
                activity.prefs.putBoolean2("mostrar_emojs_notificacao", true);
                activity.prefs.putBoolean2("alerta_monitor_carregamento", true);
                activity.prefs.putBoolean2("alerta_brilho_alto", true);
                activity.prefs.putBoolean2("alerta_reiniciar_dispositivo", true);
                // Each of these timestamp keys receives the current time in milliseconds at the
                // moment of the click.
                activity.prefs.putLong2("data_ultimo_alerta_reinicio_dispositivo_millis", System.currentTimeMillis());
                activity.prefs.putLong2("data_ultimo_reinicio_dispositivo_millis", System.currentTimeMillis());
                // Calibration and temperature alerts are switched on only when the premium flag is
                // already true. Non-premium users keep their previous values for those keys.
                if (activity.prefs.getBoolean("premium")) {
                    activity.prefs.putBoolean2("alerta_calibrar_bateria", true);
                    activity.prefs.putLong2("data_ultimo_alerta_calibragem_bateria_millis", System.currentTimeMillis());
                    activity.prefs.putLong2("data_ultima_calibragem_bateria_millis", System.currentTimeMillis());
                    activity.prefs.putBoolean2("alerta_temperatura", true);
                }
                activity.prefs.putBoolean2("alerta_armazenamento", true);
                activity.prefs.putLong2("data_ultimo_alerta_armazenamento_millis", System.currentTimeMillis());
                activity.prefs.putBoolean2("alerta_memoria_ram_baixa", true);
                activity.prefs.putLong2("data_ultimo_alerta_memoria_ram_baixa_millis", System.currentTimeMillis());
                activity.prefs.putBoolean2("receber_relatorios", true);
                // Runs after every preference write, and apply() updates the in-memory preferences
                // at once, so processing with the activity's last battery values sees the new
                // preset.
                activity.processBatteryData(activity.batteryStatus, activity.batteryTemperature, activity.isCharging);

                // The activity's current dialog is closed before pendingDialog is replaced by the
                // progress dialog.
                activity.dialog.dismiss();

                // Inicia o processo em segundo plano com feedback
                activity.lastMessage = "configurar_ia";
                activity.longDelayMs = 300;
                activity.shortDelayMs = 200;
                MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(activity, 0);
                // Non-cancelable: back presses and outside touches cannot close the progress
                // dialog while the task runs.
                alertBuilder.setCancelable(false);
                View view =
                        LayoutInflater.from(activity).inflate(R.layout.dialog_progress_material_custom, null);
                alertBuilder.setView(view);
                activity.pendingDialog = alertBuilder.create();

                // Exibe o dialog com o feedback e inicia o processo
                activity.pendingDialog.show();
                // Inicializa a ProgressBar
                activity.healthProgressBar = view.findViewById(R.id.progress_bar);
                // The progress bar and both text views are stored on the activity before the
                // thread starts, so the task receives an activity whose progress views are already
                // set.
                activity.titleTextView = view.findViewById(R.id.text_view_percentage);
                activity.subtitleTextView = view.findViewById(R.id.text_view_processing);
                // Referência para o ImageView do GIF
                ImageView gifImageView = view.findViewById(R.id.imageViewGif);
                // Carregar e exibir o GIF
                Glide
                        .with(activity)
                        .asGif()
                        .load(R.raw.anim_config_ia)
                        .into(gifImageView);
                // A Handler on the main looper runs anything posted to it on the UI thread. The
                // task receives it together with the activity.
                Handler handler = new Handler(Looper.getMainLooper());
                ScreenTaskWithArgument switchRunnable = new ScreenTaskWithArgument(
                        10, activity, handler);
                // The task runs on a new plain thread, not the UI thread. Keyboard hiding, button
                // animation and logging continue immediately without waiting for it.
                new Thread(switchRunnable).start();
                activity.updateConfigPromptVisibility();
                ActivityHelper.hideKeyboard(activity);
                activity.updateAiButtonAnimation();
                AppUtils.logEvent(activity, "click_init_config_ia_main");
                break;
            }
        }
    }
}
