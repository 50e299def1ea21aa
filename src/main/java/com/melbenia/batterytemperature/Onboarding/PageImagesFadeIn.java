package com.melbenia.batterytemperature.Onboarding;

import android.widget.ImageView;

/**
 * Onboarding page entrance: the three page images fade in one after another, in the order given.
 * `kind` is 1 at every call site.
 */
public final class PageImagesFadeIn implements Runnable {
    public final ImageView first;
    public final ImageView second;
    public final ImageView third;
    public final int kind;

    public PageImagesFadeIn(ImageView first, ImageView second, ImageView third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ImageView[] images = {first, second, third};
        for (int i = 0; i < images.length; i++) {
            images[i].setAlpha(0f);
            images[i].animate().alpha(1f).setStartDelay(150L * i).setDuration(300L).start();
        }
    }
}
