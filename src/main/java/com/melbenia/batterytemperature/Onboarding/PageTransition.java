package com.melbenia.batterytemperature.Onboarding;

import android.view.View;
import android.view.animation.Animation;

/**
 * Forward step of the onboarding, run once the next page's images are loaded: page step+1 slides
 * out, page step+2 slides in and is shown (step 0 to 2). The mirror of
 * OnboardingActivity.onBackPressed.
 */
public final class PageTransition implements Runnable {
    public final OnboardingActivity activity;
    public final Animation animationOut;
    public final Animation animationIn;
    public final int step;

    public PageTransition(OnboardingActivity activity, Animation animationOut, Animation animationIn, int step) {
        this.activity = activity;
        this.animationOut = animationOut;
        this.animationIn = animationIn;
        this.step = step;
    }

    @Override
    public final void run() {
        OnboardingPage from;
        OnboardingPage to;
        switch (step) {
            case 0:
                from = activity.page1;
                to = activity.page2;
                break;
            case 1:
                from = activity.page2;
                to = activity.page3;
                break;
            case 2:
                from = activity.page3;
                to = activity.page4;
                break;
            default:
                return;
        }
        // As on the way back, the incoming page is made visible before its slide-in starts.
        to.container.setVisibility(View.VISIBLE);
        to.container.startAnimation(animationIn);
        from.container.startAnimation(animationOut);
        from.container.setVisibility(View.INVISIBLE);

        if (step == 0) {
            activity.showPage2();
        } else if (step == 1) {
            activity.showPage3();
        } else {
            activity.showPage4();
        }
    }
}
