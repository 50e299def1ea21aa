/*
 * Handles the positive-button click of a name-entry dialog in one of three modes chosen by kind: 0
 * renames a history entry, 1 saves a new reading from MainActivity, and any other value saves one
 * from MonitorTemperaturaActivity. Every mode first reads the name typed in the dialog's view. An
 * empty name puts an error on the text layout and leaves the dialog open. Otherwise the data is
 * persisted and the dialog is dismissed. ShowDialogListener attaches these listeners to the
 * dialog's positive button from onShow, and the target and payload fields are cast to types that
 * match kind.
 */
package app.history;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import com.melbenia.batterytemperature.Entidades.HistoricoLogTemperatura;
import com.melbenia.batterytemperature.Entidades.SavedItem;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.MonitorTemperaturaActivity;
import com.melbenia.batterytemperature.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.listeners.DismissDialogListener;


import java.io.Serializable;


public final class ConfirmClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 renames a history entry, 1 saves from MainActivity, and any
     * other value saves from MonitorTemperaturaActivity.
     */
    public final int kind;
    /**
     * Holds a HistoryAdapter or an activity, and its runtime type must match kind, or the cast in
     * onClick throws ClassCastException.
     */
    public final Object target;
    public final View view;
    /**
     * In kind 0 this is the adapter row to refresh; in the save modes it is the temperature number
     * written before the unit label.
     */
    public final int position;
    /**
     * A HistoricoLogTemperatura for kind 0 and a Date for the save modes, cast in onClick to
     * match.
     */
    public final Serializable payload;
    public final AlertDialog binding;

    /**
     * Constructor for the save modes: the second int is the kind, and the first goes to position.
     */
    public ConfirmClickListener(int i, int i2, View view, AlertDialog AlertDialog, AppCompatActivity activity, java.util.Date dateTime) {
        this.kind = i2;
        this.target = activity;
        this.view = view;
        this.position = i;
        this.payload = dateTime;
        this.binding = AlertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        AlertDialog binding = this.binding;
        int i = this.position;
        View view2 = this.view;
        Serializable serializable = this.payload;
        Object obj = this.target;
        switch (kind) {
            case 0:
                HistoryAdapter adapter = (HistoryAdapter) obj;
                HistoricoLogTemperatura entry = (HistoricoLogTemperatura) serializable;
                // Calling getClass fails fast with NullPointerException when the adapter is null,
                // before any view is touched.
                adapter.getClass();

                TextInputEditText input = (TextInputEditText) view2.findViewById(R.id.txt_novo_nome);
                TextInputLayout layout = view2.findViewById(R.id.layout_txt_novo_nome);
                Editable text = input.getText();
                Context context = adapter.context;
                // Returning here without dismissing keeps the dialog up, so the user can type a
                // name and press the button again.
                if (text != null && input.getText().toString().isEmpty()) {
                    layout.setError(context.getString(R.string.digitar_nome));
                    return;
                } else {
                    binding.dismiss();
                    entry.setName(input.getText().toString());
                    entry.save();
                    // Rebinds only the one renamed row at index i instead of the whole list.
                    adapter.notifyItemRangeChanged(i, 1);
                    Toast.makeText(context, context.getString(R.string.nome_alterado_com_sucesso), Toast.LENGTH_LONG).show();
                    return;
                }
            case 1:
                MainActivity activity = (MainActivity) obj;
                java.util.Date dateTime = (java.util.Date) serializable;
                int zeroValue = MainActivity.ZERO_VALUE;
                activity.getClass();

                TextInputEditText inputName = (TextInputEditText) view2.findViewById(R.id.textSave);
                TextInputLayout layoutName = view2.findViewById(R.id.textSaveLayout);
                // Same empty-name rule as the rename branch: the error is shown and the dialog
                // stays open.
                if (inputName.getText() != null && inputName.getText().toString().isEmpty()) {
                    layoutName.setError(activity.getString(R.string.digitar_nome));
                    return;
                } else {
                    SavedItem item = new SavedItem();
                    // The int is joined to the unit label as text, so 38 and " ºC" become "38 ºC".
                    item.setValue(i + activity.binding.unitText.getText().toString());
                    item.setName(inputName.getText().toString());
                    dateTime.getClass();
                    // Stores the reading time as epoch milliseconds taken from the Date captured
                    // when the dialog was built.
                    item.setDateTime(dateTime.getTime());
                    item.save();
                    binding.dismiss();
                    // The input dialog is dismissed first, then a separate confirmation with a
                    // single OK button is shown.
                    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(activity, 0);
                    dialog.setMessage(R.string.leitura_salva_com_sucesso);
                    dialog.setPositiveButton(R.string.OK, new DismissDialogListener(15));
                    dialog.show();
                    return;
                }
            default:
                MonitorTemperaturaActivity activity2 = (MonitorTemperaturaActivity) obj;
                java.util.Date dateTime2 = (java.util.Date) serializable;
                int zeroValue2 = MonitorTemperaturaActivity.ZERO_VALUE;
                activity2.getClass();

                TextInputEditText input2 = (TextInputEditText) view2.findViewById(R.id.textSave);
                TextInputLayout layout2 = view2.findViewById(R.id.textSaveLayout);
                if (input2.getText() != null && input2.getText().toString().isEmpty()) {
                    layout2.setError(activity2.getString(R.string.digitar_nome));
                    return;
                } else {
                    SavedItem item = new SavedItem();
                    // Same text joining as the MainActivity branch, using this activity's unit
                    // label.
                    item.setValue(i + activity2.binding.unitText.getText().toString());
                    item.setName(input2.getText().toString());
                    dateTime2.getClass();
                    item.setDateTime(dateTime2.getTime());
                    item.save();
                    binding.dismiss();
                    MaterialAlertDialogBuilder dialog2 = new MaterialAlertDialogBuilder(activity2, 0);
                    dialog2.setMessage(R.string.leitura_salva_com_sucesso);
                    dialog2.setPositiveButton(R.string.OK, new DismissDialogListener(23));
                    dialog2.show();
                    return;
                }
        }
    }

    /**
     * Constructor for rename mode, which fixes kind to 0 so onClick takes the adapter branch.
     */
    public ConfirmClickListener(int i, View view, AlertDialog AlertDialog, HistoryAdapter adapter, HistoricoLogTemperatura entry) {
        this.kind = 0;
        this.target = adapter;
        this.view = view;
        this.binding = AlertDialog;
        this.payload = entry;
        this.position = i;
    }
}
