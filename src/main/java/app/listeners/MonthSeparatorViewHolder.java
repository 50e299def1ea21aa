/*
 * Holds one month-separator row of the journey list, finding its label TextView once at creation
 * so binding only has to set the text.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbenia.batterytemperature.R;

public final class MonthSeparatorViewHolder extends RecyclerView.ViewHolder {
    public final TextView monthLabel;

    public MonthSeparatorViewHolder(View itemView) {
        super(itemView);
        monthLabel = itemView.findViewById(R.id.monthSeparator);
    }
}
