/*
 * Bridges Mobile Ads SDK initialization to the splash ad screen: once the SDK reports it is ready,
 * the held activity is asked to load its ad.
 */
package ads;

import com.melbenia.batterytemperature.Premium.SplashAdActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdFinishCallback implements OnInitializationCompleteListener {

    public final int mode;
    public final SplashAdActivity activity;

    public AdFinishCallback(SplashAdActivity currentActivity, int currentMode) {
        mode = currentMode;
        activity = currentActivity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // Every mode, including 0 as passed by ConsentCallback, ends in the same loadAd call, and
        // the initialization status is never read.
        switch (mode) {
            case 0:
                activity.loadAd();
                return;
            default:
                activity.loadAd();
        }
    }
}
