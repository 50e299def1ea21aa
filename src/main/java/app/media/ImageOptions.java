/*
 * Immutable snapshot of image settings. The constructor copies each value out of an
 * ImageOptionsBuilder, so later changes to the builder's fields do not reach this object.
 */
package app.media;

import t4.a0_2;

public final class ImageOptions {
    public final boolean enabled;
    public final int width;
    public final int height;
    public final boolean cropped;
    public final int mode;
    /**
     * Only the reference is copied, so this field shares the builder's format object.
     */
    public final a0_2 format;
    public final boolean loop;

    public ImageOptions(ImageOptionsBuilder builder) {
        this.enabled = builder.enabled;
        this.width = builder.width;
        this.height = builder.height;
        this.cropped = builder.cropped;
        this.mode = builder.mode;
        this.format = builder.format;
        this.loop = builder.loop;
    }
}
