package ads;

import com.melbenia.batterytemperature.Premium.SplashAdActivity;

import z4.c_2;

public final class AdFinishCallback implements c_2 {

    public final int mode;
    public final SplashAdActivity activity;

    public AdFinishCallback(SplashAdActivity currentActivity, int currentMode) {
        mode = currentMode;
        activity = currentActivity;
    }

    @Override
    public final void a() {
        switch (mode) {
            case 0:
                activity.loadAd();
                return;
            default:
                activity.loadAd();
        }
    }
}
