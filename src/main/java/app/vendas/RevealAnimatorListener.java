/*
 * Ends one shimmer pass and, while repetition is wanted, chains the next. When the animator
 * finishes, the sweep drawable is taken off the view's overlay. If reverse is true and the
 * activity's shimmerStopped flag is false, a RevealRunnable holding the same parameters is posted
 * after delay milliseconds, and that runnable calls startShimmer again.
 */
package app.vendas;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.drawables.SweepDrawable;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;

public final class RevealAnimatorListener
extends AnimatorListenerAdapter {
    public final VendaActivity_01 activity;
    public final float alpha;
    public final int[] colors;
    public final long delay;
    public final SweepDrawable drawable;
    public final long duration;
    public final float fromX;
    public final float fromY;
    /**
     * Acts as the repeat switch here: only a true value schedules another pass, and the next pass
     * always receives true from RevealRunnable.
     */
    public final boolean reverse;
    public final float scaleX;
    public final float scaleY;
    public final float[] stops;
    public final float toX;
    public final View view;

    public RevealAnimatorListener(VendaActivity_01 activity, View view, SweepDrawable drawable, boolean reverse, long duration, long delay, float fromX, float fromY, float toX, int[] colors, float[] stops, float scaleX, float scaleY, float alpha) {
        this.activity = activity;
        this.view = view;
        this.drawable = drawable;
        this.reverse = reverse;
        this.duration = duration;
        this.delay = delay;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.colors = colors;
        this.stops = stops;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.alpha = alpha;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Removal runs first and on every end, so the drawable does not stay in the overlay when
        // no further pass follows.
        this.view.getOverlay().remove(this.drawable);
        // schedule the next pass unless the effect was stopped
        if (this.reverse && !this.activity.shimmerStopped) {
            View view = this.view;
            long duration = this.duration;
            long delay = this.delay;
            float fromX = this.fromX;
            float fromY = this.fromY;
            float toX = this.toX;
            int[] colors = this.colors;
            float[] stops = this.stops;
            float scaleX = this.scaleX;
            float scaleY = this.scaleY;
            float alpha = this.alpha;
            // delay is used twice, as the postDelayed wait and as the value handed to the next
            // pass; this listener goes in as owner so the runnable can reach the activity after
            // the wait.
            view.postDelayed(new RevealRunnable(this, view, duration, delay, fromX, fromY, toX, colors, stops, scaleX, scaleY, alpha), delay);
        }
    }

}
