package app.listeners;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Listener para atualização de animação de progresso.
 * Define o valor animado na barra e no texto.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressBar bar;
    public final TextView label;

    public ProgressUpdateListener(ProgressBar bar, TextView label) {
        this.bar = bar;
        this.label = label;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        // The animator must produce Integer values, as from ValueAnimator.ofInt, or this cast
        // throws. A value of 42 sets the bar to 42 and shows "42%".
        int value = (Integer) animation.getAnimatedValue();
        bar.setProgress(value);
        label.setText(value + "%");
    }
}
