/*
 * Reacts to the lifecycle of a shown interstitial (shown, dismissed, failed to show) for the
 * screen that loaded it. It reaches the activity through the AdLoadCallback it was created with.
 * That callback's owner must match kind: 0 is IntersAdActivity, 1 is SplashAdActivity, 2 is
 * VendaActivity_01 and anything else is VendaActivity_02. Every event clears the activity's
 * interstitialAd. The failure path applies the same retry limits as
 * AdLoadCallback.onAdFailedToLoad and shares its attempts or retryCount counter.
 */
package ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.melbenia.batterytemperature.Premium.IntersAdActivity;
import com.melbenia.batterytemperature.Premium.SplashAdActivity;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_02;
import app.tasks.ScreenTask;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final int kind;
    /**
     * Typed as the SDK base class, but every branch casts it to AdLoadCallback.
     */
    public final InterstitialAdLoadCallback owner;

    public FullScreenAdCallback(InterstitialAdLoadCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        IntersAdActivity intersAdActivity;
        AdLoadCallback adCallback;
        switch (this.kind) {
            case 0:
                adCallback = (AdLoadCallback) owner;

                Log.d("ad", "Ad dismissed fullscreen content.");
                intersAdActivity = (IntersAdActivity) adCallback.owner;

                // ScreenTask kind 9 runs one second later on the activity's own handler.
                // AdLoadCallback clears that handler with removeCallbacksAndMessages(null), so a
                // load result arriving within that second would cancel it.
                intersAdActivity.interstitialAd = null;
                // Introduce a delay of 1000 milliseconds before triggering the next action
                intersAdActivity.handler.postDelayed(new ScreenTask(this, 9), 1000);
                break;
            case 1:

                Log.d("ad", "Ad dismissed fullscreen content.");
                SplashAdActivity splashAdActivity = (SplashAdActivity) ((AdLoadCallback) owner).owner;
                splashAdActivity.interstitialAd = null;
                // The splash screen moves on through markAdLoaded, the same call used when loading
                // gives up.
                splashAdActivity.markAdLoaded();
                break;
            case 2:

                Log.d("ad", "Ad dismissed fullscreen content.");
                adCallback = (AdLoadCallback) owner;
                VendaActivity_01 activity_01 = (VendaActivity_01) adCallback.owner;
                activity_01.interstitialAd = null;
                // Navigation happens only while the binding exists and the activity is neither
                // finishing nor destroyed. Otherwise the dismissal just drops the ad.
                if (activity_01.binding != null && !activity_01.isFinishing() &&
                        !((VendaActivity_01) adCallback.owner).isDestroyed()) {
                    ((VendaActivity_01) adCallback.owner).navigateNext();
                }
                break;
            default:
                Log.d("ad", "Ad dismissed fullscreen content.");
                ((VendaActivity_02) ((AdLoadCallback) owner).owner)
                        .interstitialAd = null;

                // ScreenTask kind 15 runs after 500 ms on a new main-thread Handler rather than
                // timeoutHandler, so clearing timeoutHandler does not cancel it.
                new Handler(Looper.getMainLooper()).postDelayed(new ScreenTask(this, 15),
                        500);  // 500ms delay
                break;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLoadCallback adCallback;
        switch (this.kind) {
            case 0:
                Log.e("ad", "Ad failed to show fullscreen content.");
                adCallback = (AdLoadCallback) owner;
                IntersAdActivity intersAdActivity = (IntersAdActivity) adCallback.owner;
                intersAdActivity.interstitialAd = null;
                // Show failures count against the same attempts total as load failures. A count of
                // 0 becomes 1 and reloads; a count of 1 becomes 2 and closes with result 0.
                intersAdActivity.attempts++;

                // Check if we've reached or exceeded the retry limit
                if (((IntersAdActivity) adCallback.owner).attempts <= 1) {
                    // Attempt to load the interstitial ad again
                    ((IntersAdActivity) adCallback.owner).loadInterstitialAd();
                } else {
                    // If retries are exhausted, finish the activity
                    ((IntersAdActivity) adCallback.owner).setResult(0);
                    ((IntersAdActivity) adCallback.owner).finish();
                }
                break;
            case 1:
                Log.e("ad", "Ad failed to show fullscreen content.");
                SplashAdActivity splashAdActivity = (SplashAdActivity) ((AdLoadCallback) owner).owner;
                splashAdActivity.interstitialAd = null;
                // The splash screen uses the same counting and calls markAdLoaded instead of
                // reloading once the count passes 1.
                splashAdActivity.attempts++;

                if (((SplashAdActivity) ((AdLoadCallback) owner).owner).attempts <= 1) {
                    ((SplashAdActivity) ((AdLoadCallback) owner).owner).loadAd();
                } else {
                    ((SplashAdActivity) ((AdLoadCallback) owner).owner).markAdLoaded();
                }
                break;
            case 2:
                Log.e("ad", "Ad failed to show fullscreen content.");
                adCallback = (AdLoadCallback) owner;
                VendaActivity_01 activity_01 = (VendaActivity_01) adCallback.owner;
                activity_01.interstitialAd = null;
                // As in the load-failure path, retryCount is read before incrementing. Counts 0
                // and 1 reload with the stored cannotRequestAds flag, and later counts navigate
                // on.
                if (activity_01.retryCount <= 1) {
                    activity_01.loadInterstitialAd(activity_01.preferences.getBoolean("cannotRequestAds"));
                } else {
                    ((VendaActivity_01) adCallback.owner).navigateNext();
                }
                ((VendaActivity_01) adCallback.owner).retryCount++;
                break;
            default:
                Log.e("ad", "Ad failed to show fullscreen content.");
                VendaActivity_02 activity_02 = (VendaActivity_02) ((AdLoadCallback) owner).owner;
                activity_02.interstitialAd = null;
                // VendaActivity_02 follows the same rule through updateAdState and openNextScreen.
                if (activity_02.retryCount <=
                        1) {
                    activity_02.updateAdState(activity_02.prefs.getBoolean("cannotRequestAds"));
                } else {
                    ((VendaActivity_02) ((AdLoadCallback) owner).owner).openNextScreen();
                }
                ((VendaActivity_02) ((AdLoadCallback) owner).owner).retryCount++;
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        IntersAdActivity intersAdActivity;
        AdLoadCallback adCallback;
        switch (this.kind) {
            case 0:

                adCallback = (AdLoadCallback) owner;
                intersAdActivity = (IntersAdActivity) adCallback.owner;
                intersAdActivity.interstitialAd = null;
                // For IntersAdActivity, status_monitoramento is set to true and refreshTrialStatus
                // is called on adHelper when the ad appears, not when it is dismissed.
                intersAdActivity.preferences.putBoolean("status_monitoramento", true);
                intersAdActivity.adHelper.refreshTrialStatus();
                // Called when fullscreen content is shown.
                Log.d("ad", "Ad showed fullscreen content.");
                break;
            case 1:
                adCallback = (AdLoadCallback) owner;
                // Called when fullscreen content is shown.
                ((SplashAdActivity) adCallback.owner).interstitialAd = null;
                Log.d("ad", "Ad showed fullscreen content.");
                break;
            case 2:
                VendaActivity_01 activity_01 = (VendaActivity_01) ((AdLoadCallback) owner).owner;
                activity_01.interstitialAd = null;
                // Cancel the timeout if the ad successfully shows
                activity_01.timeoutHandler.removeCallbacksAndMessages(null);
                Log.d("ad", "Ad showed fullscreen content.");
                break;
            default:
                VendaActivity_02 activity_02 = (VendaActivity_02) ((AdLoadCallback) owner).owner;
                activity_02.interstitialAd = null;
                // Cancel the delay if the ad is successfully shown
                activity_02.timeoutHandler.removeCallbacksAndMessages(null);
                // Called when fullscreen content is shown.
                Log.d("ad", "Ad showed fullscreen content.");
                break;
        }
    }
}
