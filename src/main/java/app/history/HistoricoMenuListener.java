package app.history;

import android.content.Context;
import android.view.View;

import com.melbenia.batterytemperature.Entidades.HistoricoLogTemperatura;
import com.melbenia.batterytemperature.R;

import l.o_2;
import l.y_2;

import m.x_2;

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
        x_2 helper = new x_2();
        HistoryAdapter owner = this.owner;
        Context context = owner.context;
        helper.a = context;
        helper.c = view;
        o_2 menu = new o_2(context);
        helper.b = menu;
        menu.e = new ba.c_2(helper, 3);
        y_2 popup = new y_2(R.attr.popupMenuStyle, 0, context, view, menu, false);
        helper.d = popup;
        popup.g = 0;
        popup.k = new l.x_2(helper, 1);
        new k.j_2((Context) helper.a).inflate(R.menu.menu_item_historico, (o_2) helper.b);
        // The task keeps this row's position and entry, so the menu acts on the row that was
        // tapped.
        helper.e = new LogInsertTask(this.position, owner, log);
        y_2 popupHelper = (y_2) helper.d;
        // Shows the popup only when it is not already open. An anchor view is required, and its
        // absence throws instead of showing a detached menu.
        if (!popupHelper.b()) {
            if (popupHelper.f == null) {
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            }
            popupHelper.d(0, 0, false, false);
        }
    }
}
