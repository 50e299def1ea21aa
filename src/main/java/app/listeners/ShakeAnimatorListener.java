/*
 * When an animation ends, either plays a short wobble on an image or runs a finish callback,
 * depending on the visible flag. The wobble is a 600 ms AnimatorSet of three rotations, and it
 * gets its own AnimatorStepListener. In other modes, the view is made visible at start when
 * visible is true and invisible at end when it is false.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public final class ShakeAnimatorListener extends AnimatorListenerAdapter {

    /**
     * The only constructor sets 0; the other branches run for any other value.
     */
    public final int mode;
    public final boolean visible;
    public final View view;
    /**
     * Runnable run at the end when visible is false; a null value is skipped.
     */
    public final Object callback;

    public ShakeAnimatorListener(boolean visible, ImageView imgFechaZap, Runnable onFinish) {
        this.mode = 0;
        this.visible = visible;
        this.view = imgFechaZap;
        this.callback = onFinish;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {

        switch(mode) {
            case 0:
                if (visible) {
                    ImageView imgZoep = (ImageView) view;

                    // Parte 1: Rotaciona um pouco para a direita (+5 graus)
                    ObjectAnimator rot1 = ObjectAnimator.ofFloat(imgZoep, "rotation", 0f, 5f);
                    rot1.setDuration(150);

                    // Parte 2: Rotaciona para a esquerda (-5 graus)
                    ObjectAnimator rot2 = ObjectAnimator.ofFloat(imgZoep, "rotation", 5f, -5f);
                    rot2.setDuration(300);

                    // Parte 3: Volta para o centro (0 graus)
                    ObjectAnimator rot3 = ObjectAnimator.ofFloat(imgZoep, "rotation", -5f, 0f);
                    rot3.setDuration(150);

                    // Played one after another, this takes 150 + 300 + 150 = 600 ms. It swings 5
                    // degrees each way and ends at 0, so the image comes to rest upright.
                    AnimatorSet animSet = new AnimatorSet();
                    animSet.playSequentially(rot1, rot2, rot3);

                    // Interpolador para suavizar o início e fim de cada movimento
                    animSet.setInterpolator(new DecelerateInterpolator());

                    // The new set gets its own listener, and this listener is passed along to it.
                    animSet.addListener(new AnimatorStepListener(this, 4));
                    animSet.start();
                } else {

                    Runnable actualCallback = (Runnable) this.callback;

                    if (actualCallback != null) {
                        actualCallback.run();
                    }
                }
                break;
            default:
                if (!this.visible) {
                    this.view.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch(mode) {
            case 1:
                if (this.visible) {
                    this.view.setVisibility(View.VISIBLE);
                }
                break;
            default:
                super.onAnimationStart(animation);
                break;
        }
    }
}
