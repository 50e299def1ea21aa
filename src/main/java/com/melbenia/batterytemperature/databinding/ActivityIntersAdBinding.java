package com.melbenia.batterytemperature.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.melbenia.batterytemperature.R;

/**
 * View binding of activity_inters_ad. The screen only shows its root while the ad loads.
 */
public final class ActivityIntersAdBinding {

    public final LinearLayout rootView;

    public ActivityIntersAdBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static ActivityIntersAdBinding inflate(LayoutInflater inflater) {
        return new ActivityIntersAdBinding((LinearLayout) inflater.inflate(R.layout.activity_inters_ad, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
