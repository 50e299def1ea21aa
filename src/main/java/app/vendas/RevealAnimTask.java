/*
 * Holds every argument for one VendaActivity_01.startShimmer call and replays them unchanged when
 * run, so a shimmer pass can be posted for later.
 */
package app.vendas;

import android.view.View;

import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;

public final class RevealAnimTask implements Runnable {
  public final VendaActivity_01 activity;
  public final float alpha;
  public final int[] colors;
  public final long delay;
  public final long duration;
  public final float fromX;
  public final float fromY;
  public final boolean reverse;
  public final float scaleX;
  public final float scaleY;
  /**
   * Used together with colors; both arrays are kept by reference, so later changes to them show up
   * in the pass this task starts.
   */
  public final float[] stops;
  public final float toX;
  public final View view;

  public RevealAnimTask(VendaActivity_01 activity, View view, long duration, long delay, boolean reverse, float fromX, float fromY, float toX, int[] colors, float[] stops, float scaleX, float scaleY, float alpha) {
    this.activity = activity;
    this.view = view;
    this.duration = duration;
    this.delay = delay;
    this.reverse = reverse;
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
    VendaActivity_01 activity = this.activity;
    View view = this.view;
    long duration = this.duration;
    long delay = this.delay;
    boolean reverse = this.reverse;
    float fromX = this.fromX;
    float fromY = this.fromY;
    float toX = this.toX;
    int[] colors = this.colors;
    float[] stops = this.stops;
    float scaleX = this.scaleX;
    float scaleY = this.scaleY;
    float alpha = this.alpha;
    int state = VendaActivity_01.DEFAULT_STATE;
    // Unlike RevealRunnable, which always passes reverse as true and checks the activity first,
    // this forwards reverse as captured and calls startShimmer without checking binding, finishing
    // or shimmerStopped.
    activity.startShimmer(view, duration, delay, reverse, fromX, fromY, toX, colors, stops, scaleX, scaleY, alpha);
  }
}
