/*
 * Wraps only the root LinearLayout of activity_splash. No child view is looked up, so a view that
 * code must reach needs its own field and lookup here.
 */
package com.melbenia.batterytemperature.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.melbenia.batterytemperature.R;

/**
 * View binding of activity_splash. The splash only shows its root.
 */
public final class ActivitySplashBinding {

    public final LinearLayout rootView;

    public ActivitySplashBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return new ActivitySplashBinding((LinearLayout) inflater.inflate(R.layout.activity_splash, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
