/*
 * Deletes a history entry when its confirm dialog button is pressed. It removes the entry from
 * storage and from the adapter's list, tells the RecyclerView, shows a toast and updates the host
 * activity's empty-list label.
 */
package app.history;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melbenia.batterytemperature.Entidades.HistoricoLogTemperatura;
import com.melbenia.batterytemperature.HistoricoLogsActivity;
import com.melbenia.batterytemperature.R;

import java.util.List;


public final class DeleteEntryListener implements DialogInterface.OnClickListener {
    public final HistoryAdapter adapter;
    public final HistoricoLogTemperatura entry;
    public final int position;

    public DeleteEntryListener(HistoryAdapter adapter, HistoricoLogTemperatura entry, int position) {
        this.adapter = adapter;
        this.entry = entry;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HistoryAdapter adapter = this.adapter;
        adapter.getClass();
        // The stored record is deleted even when the position check below fails, so storage and
        // the list can differ for a stale position.
        this.entry.delete();

        int position = this.position;
        // The bounds check skips the list update when the captured position no longer fits the
        // list, for example after an earlier deletion shrank it.
        if (position >= 0) {
            List<HistoricoLogTemperatura> items = adapter.items;
            if (position < items.size()) {
                items.remove(position);

                adapter.notifyItemRemoved(position);
                // Later rows shift up by one, so they are rebound. Their listeners then capture
                // the new positions, because onBindViewHolder creates them with the current index.
                adapter.notifyItemRangeChanged(position, items.size() - position);
            }
        }

        Context context = adapter.context;
        Toast.makeText(context, context.getString(R.string.item_deletado), Toast.LENGTH_LONG).show();

        HistoricoLogsActivity activity = adapter.host;
        // Visibility follows the activity's logs list, not the adapter's items list directly.
        boolean isEmpty = activity.logs.isEmpty();
        ((TextView) activity.views.emptyText).setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
}
