/*
 * Holds views of an inflated layout with a graph, three cards, two columns, a scroll panel and a
 * toolbar. The constructor only copies its arguments into final fields, so the code that inflated
 * the layout supplies every view. A null argument is stored as is.
 */
package app.ui;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.jjoe64.graphview.GraphView;

/**
 * View references for an inflated layout, filled once so callers read
 * the fields instead of looking the views up again. The root layout is
 * not kept.
 */
public final class StatsViews {

    public final TextView titleText;
    public final TextView valueText;
    public final TextView captionText;
    public final GraphView graphView;
    public final MaterialCardView graphCard;
    public final LinearLayout firstColumn;
    public final LinearLayout secondColumn;
    public final ScrollView scrollPanel;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final MaterialCardView cardOne;
    public final MaterialCardView cardTwo;
    public final MaterialCardView cardThree;
    public final MaterialToolbar statsToolbar;
    public final TextView footerTextOne;
    public final TextView footerTextTwo;

    /**
     * Parameter names differ from field names: firstText becomes titleText, scrollView becomes
     * scrollPanel, thirdTextView and fourthTextView become labelOne and labelTwo, toolbar becomes
     * statsToolbar, and statsText and sixthTextView become footerTextOne and footerTextTwo. Apart
     * from the leading rootLayout, parameters come in field order. Several neighbours share the
     * TextView type, so swapping two of them compiles but files each view under the other's name.
     */
    public StatsViews(CoordinatorLayout rootLayout, TextView firstText, TextView valueText, TextView captionText, GraphView graphView, MaterialCardView graphCard, LinearLayout firstColumn, LinearLayout secondColumn, ScrollView scrollView, TextView thirdTextView, TextView fourthTextView, MaterialCardView cardOne, MaterialCardView cardTwo, MaterialCardView cardThree, MaterialToolbar toolbar, TextView statsText, TextView sixthTextView) {
        this.titleText = firstText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.graphView = graphView;
        this.graphCard = graphCard;
        this.firstColumn = firstColumn;
        this.secondColumn = secondColumn;
        this.scrollPanel = scrollView;
        this.labelOne = thirdTextView;
        this.labelTwo = fourthTextView;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.statsToolbar = toolbar;
        this.footerTextOne = statsText;
        this.footerTextTwo = sixthTextView;
    }

}
