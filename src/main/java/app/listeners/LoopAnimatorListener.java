/*
 * Restarts the animator it listens to each time that animator ends, so the animation repeats.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class LoopAnimatorListener extends AnimatorListenerAdapter {

    /**
     * Always true, because the only constructor sets it.
     */
    public final boolean looping;

    public LoopAnimatorListener() {
        this.looping = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.looping) {
            animation.start();
        }
    }
}
