package com.melbenia.batterytemperature.Onboarding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Onboarding page indicator: the large ball (binding.contentView) is moved to position `page`
 * (1 to 4) of its row, the three small balls fill the other positions. `kind` is 2 at every
 * call site.
 */
public final class PageIndicatorUpdate implements Runnable {
    public final int page;
    public final int kind;
    public final OnboardingActivity activity;

    public PageIndicatorUpdate(int page, int kind, OnboardingActivity activity) {
        this.page = page;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        View largeBall = activity.binding.contentView;
        ViewGroup row = (ViewGroup) largeBall.getParent();
        if (row.indexOfChild(largeBall) != page - 1) {
            row.removeView(largeBall);
            row.addView(largeBall, page - 1);
        }
    }
}
