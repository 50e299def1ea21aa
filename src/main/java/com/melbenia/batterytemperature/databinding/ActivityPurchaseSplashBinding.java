/*
 * Caches the views of the purchase splash screen. Unlike the other bindings in this package, all
 * lookups happen in the static inflate method. The constructor only stores the views it is handed,
 * in parameter order, so a binding can also be built from views found elsewhere.
 */
package com.melbenia.batterytemperature.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.melbenia.batterytemperature.R;

/**
 * View binding of activity_purchase_splash (PurchaseSplashActivity): the buy button
 * (secondButton), the "free version" button (fourthButton), the price block and the policy text.
 */
public final class ActivityPurchaseSplashBinding {

    public final LinearLayout rootView;
    public final MaterialButton secondButton;
    public final MaterialButton fourthButton;
    public final LinearLayout contentLayout;
    public final ProgressBar progressBar;
    public final TextView titleLabel;
    public final TextView priceText;
    public final TextView secondaryText;

    /**
     * The parameter order must match the argument order in inflate. Three TextViews sit side by
     * side, so a swap still compiles and silently binds the wrong text.
     */
    public ActivityPurchaseSplashBinding(LinearLayout rootView, MaterialButton secondButton, MaterialButton fourthButton,
            LinearLayout contentLayout, ProgressBar progressBar, TextView titleLabel, TextView priceText,
            TextView secondaryText) {
        this.rootView = rootView;
        this.secondButton = secondButton;
        this.fourthButton = fourthButton;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.titleLabel = titleLabel;
        this.priceText = priceText;
        this.secondaryText = secondaryText;
    }

    public static ActivityPurchaseSplashBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent, and the cast requires its root to be a
        // LinearLayout.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_purchase_splash, null, false);
        // Some names differ from their ids. titleLabel is bound to txtPolitica, priceText to
        // txt_preco and secondaryText to txt_recorrencia, so check this list when changing which
        // text a field shows.
        return new ActivityPurchaseSplashBinding(root, (MaterialButton) root.findViewById(R.id.btn_comprar),
                (MaterialButton) root.findViewById(R.id.btn_continuar_gratis),
                (LinearLayout) root.findViewById(R.id.layout_conteudo),
                (ProgressBar) root.findViewById(R.id.progress_preco),
                (TextView) root.findViewById(R.id.txtPolitica),
                (TextView) root.findViewById(R.id.txt_preco),
                (TextView) root.findViewById(R.id.txt_recorrencia));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
