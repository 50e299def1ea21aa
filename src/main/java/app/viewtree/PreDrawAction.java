package app.viewtree;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * A one-shot pre-draw listener: it takes itself off the view's tree observer the first time the
 * view is about to draw and lets that frame draw.
 */
public final class PreDrawAction implements ViewTreeObserver.OnPreDrawListener {
  public final View view;
  public final int kind;

  public PreDrawAction(View view, int kind) {
    this.view = view;
    this.kind = kind;
  }

  @Override
  public final boolean onPreDraw() {
    view.getViewTreeObserver().removeOnPreDrawListener(this);
    return true;
  }
}
