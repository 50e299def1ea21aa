package app.effects;

import android.view.View;

/**
 * Fades a view in, from its current alpha to fully opaque, over the given time.
 */
public final class FadeInTask implements Runnable {
  public final View view;
  public final long duration;
  public final int kind;

  public FadeInTask(View view, long duration, int kind) {
    this.view = view;
    this.duration = duration;
    this.kind = kind;
  }

  @Override
  public final void run() {
    view.animate().alpha(1.0f).setDuration(duration).start();
  }
}
