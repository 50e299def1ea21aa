/*
 * Slides a SweepDrawable sideways as a ValueAnimator runs: the animated value sets the drawable's
 * left edge while its top, bottom and width stay fixed.
 */
package app.vendas;

import android.animation.ValueAnimator;
import android.view.View;

import app.drawables.SweepDrawable;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;

public final class BoundsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final SweepDrawable drawable;
  public final int top;
  public final View view;
  public final int width;
  public final int bottom;

  public BoundsUpdateListener(SweepDrawable drawable, int top, int width, int bottom, View view) {
    this.drawable = drawable;
    this.top = top;
    this.width = width;
    this.bottom = bottom;
    this.view = view;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    int state = VendaActivity_01.DEFAULT_STATE;
    // The cast needs an Integer animated value, as from ValueAnimator.ofInt; for example left 40
    // with width 100 gives bounds 40..140, and invalidate then redraws the view with the moved
    // drawable.
    int left = (Integer) valueAnimator.getAnimatedValue();
    this.drawable.setBounds(left, this.top, this.width + left, this.bottom);
    this.view.invalidate();
  }
}
