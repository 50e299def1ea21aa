/*
 * Anchors a popup menu from menu_item_historico on the clicked view. Item selection goes to
 * HistoryMenuItemListener, which gets the entry's position, the adapter and the log.
 */
package app.history;

import android.content.Context;
import android.view.View;

import com.melbenia.batterytemperature.Entidades.HistoricoLogTemperatura;
import com.melbenia.batterytemperature.R;



import androidx.appcompat.widget.PopupMenu;

/**
 * Shows the options popup menu for a history entry.
 */
public final class HistoricoMenuListener implements View.OnClickListener {
    public final HistoryAdapter owner;
    public final HistoricoLogTemperatura log;
    public final int position;

    public HistoricoMenuListener(HistoryAdapter owner, HistoricoLogTemperatura log, int position) {
        this.owner = owner;
        this.log = log;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        HistoryAdapter owner = this.owner;
        Context context = owner.context;
        // A new PopupMenu is built on each click, so nothing from an earlier menu carries over.
        PopupMenu helper = new PopupMenu(context, view);
        helper.inflate(R.menu.menu_item_historico);
        // The arguments go in the order position, adapter, log.
        helper.setOnMenuItemClickListener(new HistoryMenuItemListener(this.position, owner, log));
        helper.show();
    }
}
