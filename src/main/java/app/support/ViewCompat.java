package app.support;

import android.view.View;

public abstract class ViewCompat extends h0_2 {
    public void setViewBoundsCompat(View view, int left, int top, int right, int bottom) {
        // The flag is static and shared, so after one NoSuchMethodError every later call leaves
        // the bounds unchanged.
        if (compatAvailable) {
            try {
                i0_2.a(view, left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                // The method is missing on this platform; do not try it again
                compatAvailable = false;
            }
        }
    }

    public static boolean compatAvailable = true;
}
