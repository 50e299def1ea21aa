/*
 * Runs after the Mobile Ads SDK finishes initializing and starts the interstitial load on
 * IntersAdActivity. Kind 0 comes from the consent-update failure path and kind 1 from the
 * consent-form path. Both branches call loadInterstitialAd, and the initialization status is not
 * examined.
 */
package ads;

import com.melbenia.batterytemperature.Premium.IntersAdActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class ProceedCallback implements OnInitializationCompleteListener {
    public final int kind;
    public final IntersAdActivity activity;

    public ProceedCallback(IntersAdActivity intersAdActivity, int kind) {
        this.kind = kind;
        this.activity = intersAdActivity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        IntersAdActivity intersAdActivity;
        switch (this.kind) {
            case 0:
                intersAdActivity = this.activity;
                intersAdActivity.loadInterstitialAd();
                break;
            default:
                intersAdActivity = this.activity;
                intersAdActivity.loadInterstitialAd();
                break;
        }
    }
}
