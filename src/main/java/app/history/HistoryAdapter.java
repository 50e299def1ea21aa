/*
 * Binds saved temperature-log entries to rows of a RecyclerView. onCreateViewHolder inflates a row
 * into a HistoryViewHolder. onBindViewHolder fills in the date, type and name, and attaches a
 * click listener and an options-menu listener that capture the entry. The items list is shared
 * with DeleteEntryListener, which removes from it, so getItemCount follows those removals.
 */
package app.history;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melbenia.batterytemperature.Entidades.HistoricoLogTemperatura;
import com.melbenia.batterytemperature.HistoricoLogsActivity;
import com.melbenia.batterytemperature.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;



public final class HistoryAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements are cast to HistoricoLogTemperatura on bind. Any other element type
     * fails there.
     */
    public final List items;
    public final Context context;
    public final HistoricoLogsActivity host;

    public HistoryAdapter(Context context, ArrayList arrayList, HistoricoLogsActivity host) {
        this.items = arrayList;
        this.context = context;
        this.host = host;
    }

    @Override // x1.i0_2
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // x1.i0_2
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HistoricoLogTemperatura entry = (HistoricoLogTemperatura) this.items.get(i);
        long timeStamp = entry.getTimeStamp();
        Date date = new Date(timeStamp);
        Context context = this.context;
        // Joins the locale's short date format with a 24-hour time. For example, a day's date and
        // 14:05 become that date, a space, then "14:05".
        String dateFormat = DateFormat.getDateFormat(context).format(date) + " " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        HistoryViewHolder viewHolder2 = (HistoryViewHolder) viewHolder;
        viewHolder2.dateText.setText(dateFormat);
        String string = context.getString(entry.convertTipoToTextView());
        viewHolder2.typeText.setText(string);
        String name = entry.getName();
        viewHolder2.nameText.setText(name);
        // New listeners are created on every bind, so a rebound row always refers to the current
        // entry and index.
        DialogActionListener listener = new DialogActionListener(0, this, entry);
        viewHolder2.card.setOnClickListener(listener);
        // The menu listener captures index i, which goes stale until notifyItemRangeChanged
        // rebinds the row.
        HistoricoMenuListener listener2 = new HistoricoMenuListener(this, entry, i);
        viewHolder2.optionsButton.setOnClickListener(listener2);
    }

    @Override // x1.i0_2
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params are resolved.
        return new HistoryViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_historico_log, recyclerView, false));
    }
}
