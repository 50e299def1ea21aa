/*
 * Looks up the views of one day item once, when the holder is created, so the adapter can bind
 * them without searching the layout again. It also keeps a reference to the JourneyAdapter that
 * created it.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbenia.batterytemperature.R;
import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView;

public final class DayViewHolder extends RecyclerView.ViewHolder {

    public final ImageView trophyIcon;
    public final ImageView smallIcon;
    public final View circleBackground;
    public final LinearLayout completeButton;

    /**
     * Texto do botão concluir
     */
    public final TextView completeButtonText;

    public final MaterialCardView cardView;
    public final TextView dayText;

    /**
     * Cor aplicada ao botão concluir
     */
    public final int concludeColorRes;

    public static final int NONE = 0;

    public final JourneyAdapter adapter;

    public DayViewHolder(JourneyAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        // This is a resource id, not a resolved color, so it must be resolved through a Context
        // before it is applied.
        concludeColorRes = R.color.screen_jornada_cor_btn_concluir;
        // findViewById returns null when the layout lacks an id, so every id must exist in the
        // item layout; the getBackgroundTintList call below throws if completeButton is missing.
        completeButtonText = view.findViewById(R.id.completeDayButtonTxt);
        cardView = view.findViewById(R.id.card_view);
        dayText = view.findViewById(R.id.dayText);
        completeButton = view.findViewById(R.id.completeDayButton);
        circleBackground = view.findViewById(R.id.circleBackground);
        trophyIcon = view.findViewById(R.id.trophyIcon);
        smallIcon = view.findViewById(R.id.smallIcon);
        completeButton.getBackgroundTintList();
    }

}
