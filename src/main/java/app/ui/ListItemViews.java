/*
 * Holds views of an inflated list item that the inflating code passes in; the constructor only
 * copies each argument into a final field, so the holder checks nothing and any null argument
 * stays null.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * View references for an inflated list item, filled once so callers read
 * the fields instead of looking the views up again. The root view is not
 * kept.
 */
public final class ListItemViews {

    public final MaterialButton actionButton;
    public final ImageView iconView;
    public final MaterialButton secondaryButton;
    public final MaterialCardView cardView;
    public final LinearLayout rowLayout;
    public final MaterialCardView borderCard;
    public final ProgressBar loadingBar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final TextView captionView;

    /**
     * Parameter and field names differ: first becomes actionButton, second secondaryButton,
     * alphaCard cardView, container rowLayout, borderCardView borderCard, progressBar loadingBar
     * and labelView captionView. Renaming one side therefore does not rename the other, and
     * swapping two arguments of the same type compiles but files each view under the other's name.
     */
    public ListItemViews(LinearLayout rootView, MaterialButton first, ImageView iconView, MaterialButton second, MaterialCardView alphaCard, LinearLayout container, MaterialCardView borderCardView, ProgressBar progressBar, TextView titleView, TextView subtitleView, TextView valueView, TextView labelView) {
        this.actionButton = first;
        this.iconView = iconView;
        this.secondaryButton = second;
        this.cardView = alphaCard;
        this.rowLayout = container;
        this.borderCard = borderCardView;
        this.loadingBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.captionView = labelView;
    }

}
