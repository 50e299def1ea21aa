/*
 * Sets each animated value of a ValueAnimator as the card's background color, so the animator must
 * produce Integer color values or the cast fails.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.card.MaterialCardView;

public final class CardColorAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final View cardView;
    public final Object heightListener;

    public CardColorAnimator(Object heightListener, MaterialCardView cardView) {
        this.heightListener = heightListener;
        this.cardView = cardView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int v = (Integer) animator.getAnimatedValue();

        ((MaterialCardView) cardView).setCardBackgroundColor(v);
    }
}
