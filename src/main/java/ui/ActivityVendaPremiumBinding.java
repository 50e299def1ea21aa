/*
 * Holds the views of the premium purchase screen so code can reach them as fields instead of
 * looking them up each time. The constructor only stores the references it is given, and getRoot
 * returns the top-level CoordinatorLayout.
 */
package ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of activity_venda_premium (VendaPremiumActivity). buyOption is the layout without a
 * free trial, freeTrialOption the one with it; trialPriceText is the price description.
 */
public final class ActivityVendaPremiumBinding {

    public final CoordinatorLayout rootView;
    public final Button buyButton;
    public final LinearLayout buyOption;
    public final LinearLayout freeTrialOption;
    public final MaterialToolbar topAppBar;
    public final TextView priceText;
    public final TextView trialPriceText;

    /**
     * Every argument is stored as given. Nothing here checks for null or for views belonging to
     * the same layout.
     */
    public ActivityVendaPremiumBinding(CoordinatorLayout rootView, Button buyButton, LinearLayout buyOption,
            LinearLayout freeTrialOption, MaterialToolbar topAppBar, TextView priceText, TextView trialPriceText) {
        this.rootView = rootView;
        this.buyButton = buyButton;
        this.buyOption = buyOption;
        this.freeTrialOption = freeTrialOption;
        this.topAppBar = topAppBar;
        this.priceText = priceText;
        this.trialPriceText = trialPriceText;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
