/*
 * Holds the name, value and date text views of one reading item, found once by id when the holder
 * is created so each bind can reuse them.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.melbenia.batterytemperature.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ReadingViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameText;
    public final TextView valueText;
    public final TextView dateText;

    public ReadingViewHolder(final View view) {
        super(view);
        nameText = view.findViewById(R.id.textName);
        valueText = view.findViewById(R.id.textValue);
        dateText = view.findViewById(R.id.textDate);
    }

}
