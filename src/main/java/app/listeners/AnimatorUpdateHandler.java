/*
 * Routes a ValueAnimator's frames to one of three UI effects, chosen by an action code fixed at
 * construction: a percent label, a TextView's width, or a card's background tint. The target
 * object is cast separately in each case, so the caller must pair each code with the matching type
 * or the cast throws.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melbenia.batterytemperature.MainActivity;
import com.google.android.material.card.MaterialCardView;


public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {

    public final int action;
    public final Object target;
    public AnimatorUpdateHandler(Object activity, int action) {
        this.action = action;
        this.target = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Object activity = target;
        switch (action) {
            case 0:
                int value = (int) animation.getAnimatedValue();
                MainActivity act = (MainActivity) activity;
                // The percent label changes only while a journey is running and its success
                // percent is above zero. Otherwise frames are ignored and the text keeps its
                // previous value.
                if (act.journeyManager.isJourneyInProgress() && act.journeyManager.getSuccessPercent() > 0) {
                    ((TextView) act.binding.pulseHolder.percentText).setText(value + "%");
                }
                break;

            case 1:
                TextView temp = (TextView) activity;

                ViewGroup.LayoutParams params = temp.getLayoutParams();
                params.width = (int) animation.getAnimatedValue();
                // Changing the width on the existing params shows nothing until requestLayout
                // starts a new measure pass.
                temp.requestLayout();
                break;

            case 2:
                MaterialCardView root = (MaterialCardView) activity;

                root.setBackgroundTintList(ColorStateList.valueOf((int) animation.getAnimatedValue()));
                break;

        }
    }
}
