package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the shake that ShakeAnimatorListener starts on a visible image: the owner's callback, the
 * step that was waiting for the animation, runs once the shake is over. A null callback is skipped.
 */
public final class AnimatorStepListener extends AnimatorListenerAdapter {

    public final ShakeAnimatorListener owner;
    public final int step;

    public AnimatorStepListener(ShakeAnimatorListener owner, int step) {
        this.owner = owner;
        this.step = step;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Runnable callback = (Runnable) owner.callback;
        if (callback != null) {
            callback.run();
        }
    }
}
