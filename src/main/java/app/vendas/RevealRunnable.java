/*
 * Starts the next shimmer pass once a RevealAnimatorListener's delay has passed, but only if the
 * activity is still usable and the effect has not been stopped.
 */
package app.vendas;

import android.view.View;

import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;

public final class RevealRunnable implements Runnable {
  public final float alpha;
  public final int[] colors;
  public final long delay;
  public final long duration;
  public final float fromX;
  public final float fromY;
  /**
   * The activity is read through owner at run time instead of being stored in this object.
   */
  public final RevealAnimatorListener owner;
  public final float scaleX;
  public final float scaleY;
  public final float[] stops;
  public final float toX;
  public final View view;

  public RevealRunnable(RevealAnimatorListener owner, View view, long duration, long delay, float fromX, float fromY, float toX, int[] colors, float[] stops, float scaleX, float scaleY, float alpha) {
    this.owner = owner;
    this.view = view;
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
  public final void run() {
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
    RevealAnimatorListener owner = this.owner;
    VendaActivity_01 activity = owner.activity;
    // The delay may outlast the screen, so a null binding or a finishing or destroyed activity
    // ends the chain without starting a pass.
    if (activity.binding != null && !activity.isFinishing() && !activity.isDestroyed()) {
      VendaActivity_01 current = owner.activity;
      // shimmerStopped is checked again because it can be set during the wait, after the
      // listener's own check.
      if (!current.shimmerStopped) {
        // reverse is fixed to true so the new pass schedules yet another, keeping the loop going
        // until one of the checks above fails.
        current.startShimmer(view, duration, delay, true, fromX, fromY, toX, colors, stops, scaleX, scaleY, alpha);
      }
    }
  }
}
