package app.drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * The shimmer band the sales screen sweeps over its buy button: a rounded rectangle filling the
 * bounds, painted with a horizontal gradient of the given colours at the given stops. The caller
 * moves it by changing the bounds.
 */
public final class SweepDrawable extends Drawable {
  private final int width;
  private final int height;
  private final float radius;
  private final int[] colors;
  private final float[] stops;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF rect = new RectF();

  public SweepDrawable(int width, int height, float radius, int[] colors, float[] stops) {
    this.width = width;
    this.height = height;
    this.radius = radius;
    this.colors = colors;
    this.stops = stops;
  }

  @Override
  public void draw(Canvas canvas) {
    Rect bounds = getBounds();
    if (bounds.isEmpty()) {
      return;
    }
    rect.set(bounds);
    paint.setShader(new LinearGradient(bounds.left, 0, bounds.right, 0, colors, stops, Shader.TileMode.CLAMP));
    canvas.drawRoundRect(rect, radius, radius, paint);
  }

  @Override
  public int getIntrinsicWidth() {
    return width;
  }

  @Override
  public int getIntrinsicHeight() {
    return height;
  }

  @Override
  public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
    invalidateSelf();
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
    invalidateSelf();
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
