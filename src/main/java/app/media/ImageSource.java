/*
 * Abstract image source: subclasses supply a drawable, scale, URI and pixel size.
 */
package app.media;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class ImageSource {
    public abstract Drawable getDrawable();

    public abstract double getScale();

    public abstract Uri getUri();

    public abstract int getWidth();

    public abstract int getHeight();
}
