/*
 * Dispatches clicks for the history list, a JornadaBateriaActivity dialog and several MainActivity
 * dialogs through one View.OnClickListener. The action number picks a branch, which casts target
 * to the owning adapter or activity. It also casts extra to what that branch needs: a log entry, a
 * dialog, a message, a switch or a DialogInterface. The MainActivity branches read and replace the
 * activity's shared dialog field, and the default branch also replaces dialogBuilder and
 * dialogView. They therefore assume the dialog they dismiss is the one currently stored there.
 */
package app.history;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.widget.CompoundButton;

import app.listeners.DialogClickAction;
import app.listeners.MainDialogShowListener;
import androidx.appcompat.app.AlertDialog;

import com.melbenia.batterytemperature.DetalhesLogActivity;
import com.melbenia.batterytemperature.Entidades.HistoricoLogTemperatura;
import com.melbenia.batterytemperature.JornadaBateriaActivity;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.R;
import com.google.android.material.materialswitch.MaterialSwitch;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.util.ActivityHelper;

import infodialog.InfoDialogBuilder;

public final class DialogActionListener implements View.OnClickListener {
    /**
     * Actions 0 to 3 have their own case. Every other value, negative ones included, falls to the
     * default branch, which expects a MainActivity target and a DialogInterface extra.
     */
    public final int action;
    public final Object target;
    public final Object extra;

    public DialogActionListener(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object extra = this.extra;
        Object target = this.target;
        switch (action) {
            case 0:
                {
                    HistoryAdapter adapter = (HistoryAdapter) target;
                    HistoricoLogTemperatura temperatura = (HistoricoLogTemperatura) extra;
                    adapter.getClass();
                    Context context = adapter.context;
                    // Starts DetalhesLogActivity with the tapped log under the key
                    // historicoLogTemperatura, using the adapter's context both to build and to
                    // launch the intent.
                    context.startActivity(new Intent(context, DetalhesLogActivity.class)
                            .putExtra("historicoLogTemperatura", temperatura));
                    return;
                }
            case 1:
                {
                    JornadaBateriaActivity activity = (JornadaBateriaActivity) target;
                    AlertDialog dialog = (AlertDialog) extra;
                    int defaultState = JornadaBateriaActivity.DEFAULT_STATE;
                    activity.getClass();
                    ActivityHelper.onUserAction(activity);
                    // Only the passed dialog is closed, after onUserAction has run.
                    dialog.dismiss();
                    return;
                }
            case 2:
                {
                    MainActivity activity = (MainActivity) target;
                    SpannableString string = (SpannableString) extra;
                    int i = MainActivity.ZERO_VALUE;
                    activity.getClass();
                    InfoDialogBuilder builder = new InfoDialogBuilder(activity);
                    builder.title = activity.getString(R.string.info_temp);
                    builder.message = string;
                    builder.cancelable = true;
                    builder.icon = InfoDialogBuilder.DEFAULT_ICON;
                    builder.listener = null;
                    builder.show();
                    return;
                }
            case 3:
                {
                    MainActivity activity = (MainActivity) target;
                    CompoundButton button = (MaterialSwitch) extra;
                    // Both preferences are written before the dialog closes. preset_alerta_saude
                    // is always set to true, and alerta_saude takes the switch's checked state at
                    // the moment of the click.
                    activity.prefs.putBoolean("preset_alerta_saude", true);
                    activity.prefs.putBoolean("alerta_saude", button.isChecked());
                    activity.dialog.dismiss();
                    activity.scheduleUiRefresh();
                    // iaConfigCount is raised before updateConfigPromptVisibility runs, so that
                    // call sees the new count.
                    activity.iaConfigCount++;
                    activity.updateConfigPromptVisibility();
                    return;
                }
            default:
                {
                    MainActivity activity = (MainActivity) target;
                    DialogInterface di = (DialogInterface) extra;
                    // When lastAction is empty, a short dialog asks the user to choose a log type
                    // and the current dialog stays open.
                    if (activity.lastAction.isEmpty()) {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0);
                        builder.setMessage(R.string.escolha_o_tipo_de_log_para_continuar);
                        builder.setPositiveButton(R.string.OK, null);
                        builder.setCancelable(true);
                        builder.show();
                    } else {
                        // Otherwise the current dialog is closed and replaced. The new builder,
                        // the inflated modal_criar_item_log view and the new dialog are all stored
                        // back on the activity, so later code reading those fields reaches this
                        // modal.
                        activity.dialog.dismiss();
                        activity.dialogBuilder = new MaterialAlertDialogBuilder(activity, 0);
                        view = activity.dialogView = activity.getLayoutInflater()
                                .inflate(R.layout.modal_criar_item_log, null);
                        activity.dialogBuilder.setView(view);
                        // Cancel hands the original DialogInterface to DialogClickAction with 1.
                        // Iniciar gets no click listener here. The show listener is attached
                        // before show(), so it runs for this dialog.
                        activity.dialogBuilder.setNegativeButton(R.string.cancelar, new DialogClickAction(di, 1));
                        activity.dialogBuilder.setPositiveButton(R.string.iniciar, null);
                        (activity.dialog = activity.dialogBuilder.create()).setOnShowListener(new MainDialogShowListener(activity, 2));
                        activity.dialog.show();
                    }
                    return;
                }
        }
    }
}
