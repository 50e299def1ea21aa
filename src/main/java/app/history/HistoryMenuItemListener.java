package app.history;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.melbenia.batterytemperature.Entidades.HistoricoLogTemperatura;
import com.melbenia.batterytemperature.R;

/**
 * Items of a history row's "⋮" menu (menu_item_historico). Rename opens a dialog with the current
 * name, whose save button ShowDialogListener hooks to ConfirmClickListener kind 0 once shown, so
 * an empty name keeps the dialog open with an error. Delete asks first; DeleteEntryListener then
 * removes the entry and its row.
 */
public final class HistoryMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final int position;
    public final HistoryAdapter adapter;
    public final HistoricoLogTemperatura entry;

    public HistoryMenuItemListener(int position, HistoryAdapter adapter, HistoricoLogTemperatura entry) {
        this.position = position;
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Context context = adapter.context;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, 0);
        if (item.getItemId() == R.id.renomear) {
            View view = View.inflate(context, R.layout.modal_renomear_log, null);
            ((TextInputEditText) view.findViewById(R.id.txt_novo_nome)).setText(entry.getName());
            builder.setTitle(R.string.renomear);
            builder.setView(view);
            builder.setNegativeButton(R.string.cancelar, null);
            // No listener here: the button must not close the dialog on an empty name.
            builder.setPositiveButton(R.string.salvar, null);
            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new ShowDialogListener(position, view, dialog, adapter, entry));
            dialog.show();
            return true;
        }
        if (item.getItemId() == R.id.excluir) {
            builder.setTitle(R.string.atencao);
            builder.setMessage(R.string.deseja_realmente_excluir_este_item);
            builder.setNegativeButton(R.string.cancelar, null);
            builder.setPositiveButton(R.string.sim, new DeleteEntryListener(adapter, entry, position));
            builder.show();
            return true;
        }
        return false;
    }
}
