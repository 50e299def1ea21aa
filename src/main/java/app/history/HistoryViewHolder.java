/*
 * Holds the views of one history row, looked up once when the row is inflated. HistoryAdapter can
 * then set text and listeners on each bind without searching the view tree again.
 */
package app.history;

import android.view.View;
import android.widget.TextView;

import com.melbenia.batterytemperature.R;
import com.google.android.material.button.MaterialButton;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final TextView dateText;
    public final TextView typeText;
    public final CardView card;
    public final MaterialButton optionsButton;

    public HistoryViewHolder(View view) {
        // Each lookup returns null if the inflated layout lacks that id, and the failure only
        // shows later when the adapter uses the field.
        super(view);
        this.nameText = (TextView) view.findViewById(R.id.txtNome);
        this.dateText = (TextView) view.findViewById(R.id.txtData);
        this.typeText = (TextView) view.findViewById(R.id.txtTipo);
        // The cast throws if the view with id card is not a CardView.
        this.card = (CardView) view.findViewById(R.id.card);
        this.optionsButton = (MaterialButton) view.findViewById(R.id.btn_mais_opcoes);
    }
}
