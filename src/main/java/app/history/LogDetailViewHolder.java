/*
 * Holds the five text views of one item_detalhes_log row. They are found once when the row is
 * created, so LogDetailsAdapter rebinds recycled rows by setting text only.
 */
package app.history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbenia.batterytemperature.R;

public final class LogDetailViewHolder extends RecyclerView.ViewHolder {
    public final TextView valueText;
    public final TextView dateText;
    public final TextView minText;
    public final TextView maxText;
    public final TextView avgText;

    public LogDetailViewHolder(View itemView) {
        super(itemView);
        // Each id must exist in the inflated layout. Otherwise findViewById returns null and the
        // adapter's later setText fails.
        valueText = (TextView) itemView.findViewById(R.id.textValue);
        dateText = (TextView) itemView.findViewById(R.id.textDate);
        minText = (TextView) itemView.findViewById(R.id.textValueMin);
        maxText = (TextView) itemView.findViewById(R.id.textValueMax);
        avgText = (TextView) itemView.findViewById(R.id.textValueAvg);
    }
}
