/*
 * Animator frame callback that writes the animated integer as a percentage on the main screen, but
 * only when not suppressed and a battery journey has run for more than five days.
 */
package app.listeners;

import android.animation.ValueAnimator;

import com.melbenia.batterytemperature.MainActivity;

public final class PercentAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final MainActivity activity;
    public final boolean suppressPercent;

    public PercentAnimatorListener(MainActivity mainActivity, boolean z) {
        this.activity = mainActivity;
        this.suppressPercent = z;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = MainActivity.ZERO_VALUE;
        MainActivity mainActivity = this.activity;
        boolean z = this.suppressPercent;
        mainActivity.getClass();
        // The value is cast before any check, so the animator must produce Integer values, e.g.
        // one made with ValueAnimator.ofInt.
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        if (z) {
            return;
        }
        // Example: a frame value of 73 shows 73% on day 6 of a running journey, but leaves the
        // text unchanged on day 5 or when no journey is running.
        if (!mainActivity.journeyManager.isJourneyInProgress() || mainActivity.journeyManager.getElapsedDays() <= 5) {
            return;
        }
        mainActivity.binding.percentText.setText(intValue + "%");
    }
}
