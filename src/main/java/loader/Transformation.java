/*
 * Declares a Key that transforms a ChartPoint for a target width and height.
 */
package loader;

import resource.ChartPoint;

public interface Transformation extends Key {
    ChartPoint transform(com.bumptech.glide.f_2 glide, ChartPoint chartPoint, int width, int height);
}
