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

import app.receiver.l_2;
import app.receiver.m0_2;
import app.receiver.o_2;

import app.listeners.DismissDialogListener;

import hc.v_2;

import java.io.Serializable;

import m.a0_2;

/**
 * Confirm button handler for the name dialogs. kind 0 renames a history entry, kind 1 saves a
 * reading from MainActivity, and any other value saves one from MonitorTemperaturaActivity.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final View view;
    public final int position;
    public final Serializable payload;
    public final l_2 binding;

    public ConfirmClickListener(int i, int i2, View view, l_2 AlertDialog, o_2 activity, cc.b_2 dateTime) {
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
        m0_2 binding = this.binding;
        int i = this.position;
        View view2 = this.view;
        Serializable serializable = this.payload;
        Object obj = this.target;
        switch (kind) {
            case 0:
                HistoryAdapter adapter = (HistoryAdapter) obj;
                HistoricoLogTemperatura entry = (HistoricoLogTemperatura) serializable;
                adapter.getClass();

                a0_2 input = (TextInputEditText) view2.findViewById(R.id.txt_novo_nome);
                TextInputLayout layout = view2.findViewById(R.id.layout_txt_novo_nome);
                Editable text = input.getText();
                Context context = adapter.context;
                // The error is shown only for a non-null, empty text. A name made only of spaces
                // is accepted.
                if (text != null && input.getText().toString().isEmpty()) {
                    layout.setError(context.getString(R.string.digitar_nome));
                    return;
                } else {
                    // For a rename, the dialog is dismissed before saving, and only row i (count
                    // 1) is marked changed.
                    binding.dismiss();
                    entry.setName(input.getText().toString());
                    entry.save();
                    adapter.a.c(i, 1);
                    Toast.makeText(context, context.getString(R.string.nome_alterado_com_sucesso), Toast.LENGTH_LONG).show();
                    return;
                }
            case 1:
                MainActivity activity = (MainActivity) obj;
                cc.b_2 dateTime = (cc.b_2) serializable;
                int zeroValue = MainActivity.ZERO_VALUE;
                activity.getClass();

                a0_2 inputName = (TextInputEditText) view2.findViewById(R.id.textSave);
                TextInputLayout layoutName = view2.findViewById(R.id.textSaveLayout);
                if (inputName.getText() != null && inputName.getText().toString().isEmpty()) {
                    layoutName.setError(activity.getString(R.string.digitar_nome));
                    return;
                } else {
                    SavedItem item = new SavedItem();
                    // The int is prepended to the displayed value as text, so 1 and "38.5" become
                    // "138.5".
                    item.setValue(i + activity.binding.valueText.getText().toString());
                    item.setName(inputName.getText().toString());
                    dateTime.getClass();
                    item.setDateTime(v_2.E.b(dateTime));
                    item.save();
                    // In the save branches, the dialog is dismissed only after item.save() has
                    // run. This is the reverse of the rename order.
                    binding.dismiss();
                    n7.b_2 dialog = new n7.b_2(activity, 0);
                    dialog.n(R.string.leitura_salva_com_sucesso);
                    dialog.q(R.string.OK, new DismissDialogListener(15));
                    dialog.k();
                    return;
                }
            // Same flow as kind 1, but it reads from MonitorTemperaturaActivity and uses a
            // different DismissDialogListener code.
            default:
                MonitorTemperaturaActivity activity2 = (MonitorTemperaturaActivity) obj;
                cc.b_2 dateTime2 = (cc.b_2) serializable;
                int zeroValue2 = MonitorTemperaturaActivity.ZERO_VALUE;
                activity2.getClass();

                a0_2 input2 = (TextInputEditText) view2.findViewById(R.id.textSave);
                TextInputLayout layout2 = view2.findViewById(R.id.textSaveLayout);
                if (input2.getText() != null && input2.getText().toString().isEmpty()) {
                    layout2.setError(activity2.getString(R.string.digitar_nome));
                    return;
                } else {
                    SavedItem item = new SavedItem();
                    item.setValue(i + activity2.binding.valueText.getText().toString());
                    item.setName(input2.getText().toString());
                    dateTime2.getClass();
                    item.setDateTime(v_2.E.b(dateTime2));
                    item.save();
                    binding.dismiss();
                    n7.b_2 dialog2 = new n7.b_2(activity2, 0);
                    dialog2.n(R.string.leitura_salva_com_sucesso);
                    dialog2.q(R.string.OK, new DismissDialogListener(23));
                    dialog2.k();
                    return;
                }
        }
    }

    /**
     * Rename constructor. kind is always 0, and payload must be the HistoricoLogTemperatura that
     * is being renamed.
     */
    public ConfirmClickListener(int i, View view, l_2 AlertDialog, HistoryAdapter adapter, HistoricoLogTemperatura entry) {
        this.kind = 0;
        this.target = adapter;
        this.view = view;
        this.binding = AlertDialog;
        this.payload = entry;
        this.position = i;
    }
}
