package com.melbenia.batterytemperature.Onboarding;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * View references for one onboarding page (onboarding1 to onboarding4 in activity_onboarding):
 * the page container and its three images o1_1, o1_2 and o1_3.
 */
public final class OnboardingPage {

    public final LinearLayout container;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    /**
     * 0 for pages 1 and 2, 1 for pages 3 and 4. Only recorded; nothing reads it.
     */
    public final int variant;

    public OnboardingPage(LinearLayout container, ImageView firstImage, ImageView secondImage, ImageView thirdImage, int variant) {
        this.container = container;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.variant = variant;
    }
}
