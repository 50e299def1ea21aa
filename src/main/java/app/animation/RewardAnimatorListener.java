package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.melbenia.batterytemperature.JornadaBateriaActivity;

import app.util.ActivityHelper;

/**
 * Prize dialog of the journey start: when the 5 s progress animation ends, the loading part gives
 * way to the prize content, the trophy pops in and the phone gives a tap of feedback.
 */
public final class RewardAnimatorListener extends AnimatorListenerAdapter {
    public final JornadaBateriaActivity activity;
    public final LinearLayout loadingLayout;
    public final ScrollView contentLayout;
    public final ImageView trophyIcon;
    public final int kind;

    public RewardAnimatorListener(JornadaBateriaActivity activity, LinearLayout loadingLayout, ScrollView contentLayout, ImageView trophyIcon, int kind) {
        this.activity = activity;
        this.loadingLayout = loadingLayout;
        this.contentLayout = contentLayout;
        this.trophyIcon = trophyIcon;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        trophyIcon.setScaleX(0.0f);
        trophyIcon.setScaleY(0.0f);
        trophyIcon.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500).setInterpolator(new OvershootInterpolator()).start();
        ActivityHelper.onUserAction(activity);
    }
}
