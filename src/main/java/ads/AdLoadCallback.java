/*
 * Receives the result of an interstitial ad load and routes it to one of four screens, chosen by
 * the kind given at construction: 0 for IntersAdActivity, 1 for SplashAdActivity, 2 for
 * VendaActivity_01 and any other value for VendaActivity_02. On success it stores the ad on the
 * screen and attaches a FullScreenAdCallback with the matching kind, then either shows the ad or
 * moves the screen on. On failure it clears the ad and either reloads or gives up. Every branch
 * casts owner without checking, so the owner must really be the activity type the kind expects.
 */
package ads;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.melbenia.batterytemperature.MultiDexApplication;
import com.melbenia.batterytemperature.Premium.IntersAdActivity;
import com.melbenia.batterytemperature.Premium.SplashAdActivity;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_02;
import app.tasks.ScreenTask;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    /**
     * Selects the screen branch. The same value is passed on to FullScreenAdCallback, except that
     * VendaActivity_02 passes 3 there.
     */
    public final int kind;

    /**
     * Screen the ad belongs to. Its runtime class must match kind, or the casts below throw
     * ClassCastException.
     */
    public final AppCompatActivity owner;

    public AdLoadCallback(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Reached through onAdLoaded. It runs the success path for the selected screen.
     */
    public final void onInterstitialLoaded(InterstitialAd ad) {
        switch (this.kind) {
            case 0:
                IntersAdActivity activity = (IntersAdActivity) this.owner;
                activity.handler.removeCallbacksAndMessages(null); // Remove the runnable from the queue
                activity.interstitialAd = ad;
                Log.i("ad", "onAdLoaded");

                // Kind 0 makes the later show, dismiss and failure events come back to
                // IntersAdActivity through this callback's owner.
                activity.interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 0));

                // The ad is shown only while the app is in the foreground and the activity is not
                // finishing. Otherwise it simply stays stored and nothing else happens here.
                if (MultiDexApplication.appInForeground) {
                    // Show the interstitial ad if the condition is met
                    IntersAdActivity activity1 = (IntersAdActivity) this.owner;
                    if (activity1.interstitialAd != null && !activity1.isFinishing()) {
                        activity1.interstitialAd.show(activity1);
                    }
                }
                break;
            case 1:
                SplashAdActivity splashAdActivity = (SplashAdActivity) this.owner;
                splashAdActivity.handler.removeCallbacksAndMessages(null); // Remove the runnable from the queue
                splashAdActivity.interstitialAd = ad;
                Log.i("ad", "onAdLoaded");

                splashAdActivity.interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 1));

                // The splash screen shows the ad only while adLoaded is still false, so an ad
                // arriving after that is stored but not shown.
                if (MultiDexApplication.appInForeground && !splashAdActivity.adLoaded) {
                    // Show the interstitial ad if the condition is met
                    if (splashAdActivity.interstitialAd != null && !splashAdActivity.isFinishing()) {
                        splashAdActivity.interstitialAd.show(splashAdActivity);
                    }
                }
                break;
            case 2:
                VendaActivity_01 vendaActivity_01 = (VendaActivity_01) this.owner;
                // If the screen has already navigated, the late ad is discarded and
                // adTimeoutReached is reset, so this ad is never shown.
                if (vendaActivity_01.navigated) {
                    vendaActivity_01.interstitialAd = null;
                    vendaActivity_01.adTimeoutReached = false;
                    return;
                }
                vendaActivity_01.runOnUiThread(new ScreenTask(this, 12));
                vendaActivity_01.interstitialAd = ad;
                Log.i("ad", "onAdLoaded");
                vendaActivity_01.interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 2));
                // The ad is shown here only once adTimeoutReached is set. Example: the ad loads
                // while adTimeoutReached is false and the activity is alive, so the else branch
                // calls navigateNext at once and this method never shows the stored ad.
                if (vendaActivity_01.adTimeoutReached &&
                        MultiDexApplication.appInForeground && vendaActivity_01.interstitialAd != null &&
                        !vendaActivity_01.isFinishing() && !vendaActivity_01.destroyed) {
                    vendaActivity_01.interstitialAd.show(vendaActivity_01);
                    return;
                } else if (vendaActivity_01.isFinishing() || vendaActivity_01.destroyed) {
                    return;
                } else {
                    vendaActivity_01.navigateNext();
                }
                break;
            default:
                VendaActivity_02 vendaActivity_02 = (VendaActivity_02) this.owner;
                // This branch follows the VendaActivity_01 pattern, using exiting, timeoutPending
                // and openNextScreen in place of navigated, adTimeoutReached and navigateNext.
                // ScreenTask kind 14 is queued first.
                if (vendaActivity_02.exiting) {
                    vendaActivity_02.interstitialAd = null;
                    vendaActivity_02.timeoutPending = false;
                    return;
                }
                vendaActivity_02.runOnUiThread(new ScreenTask(this, 14));
                vendaActivity_02.interstitialAd = ad;
                Log.i("ad", "onAdLoaded");
                vendaActivity_02.interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 3));
                if (vendaActivity_02.timeoutPending && MultiDexApplication.appInForeground && vendaActivity_02.interstitialAd != null &&
                        !vendaActivity_02.isFinishing() && !vendaActivity_02.destroyed) {
                    vendaActivity_02.interstitialAd.show(vendaActivity_02);
                    return;
                } else if (vendaActivity_02.isFinishing() || vendaActivity_02.destroyed) {
                    return;
                } else {
                    vendaActivity_02.openNextScreen();
                }
                break;
        }
    }

    /**
     * Each failure clears the stored ad. The two Premium screens count the attempt before
     * deciding, while the two sales screens decide first and count afterwards.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.kind) {
            case 0:
                Log.d("ad", loadAdError.toString());
                IntersAdActivity activity = (IntersAdActivity) this.owner;
                activity.interstitialAd = null;
                activity.handler.removeCallbacksAndMessages(null); // Remove the runnable from the queue

                // The count is incremented before the test. A count of 0 becomes 1 and reloads
                // once; a count of 1 becomes 2 and ends the screen with result 0
                // (RESULT_CANCELED).
                ++activity.attempts;
                if (activity.attempts <= 1) {
                    // Try again if the attempts are less than or equal to 1
                    activity.loadInterstitialAd();
                } else {
                    // If the limit is reached, finish the activity
                    activity.setResult(0);
                    activity.finish();
                }
                break;
            case 1:
                Log.d("ad", loadAdError.toString());
                SplashAdActivity splashAdActivity = (SplashAdActivity) this.owner;
                splashAdActivity.interstitialAd = null;
                splashAdActivity.handler.removeCallbacksAndMessages(null); // Remove the runnable from the queue

                // This uses the same limit as above, but once it is exceeded markAdLoaded is
                // called instead of finishing the activity.
                ++splashAdActivity.attempts;
                if (splashAdActivity.attempts <= 1) {
                    // Try again if the attempts are less than or equal to 1
                    splashAdActivity.loadAd();
                } else {
                    // If the limit is reached, handle the failure
                    splashAdActivity.markAdLoaded();
                }
                break;
            case 2:
                VendaActivity_01 vendaActivity_01 = (VendaActivity_01) this.owner;
                Log.d("ad", loadAdError.toString());
                vendaActivity_01.interstitialAd = null;
                // retryCount is tested before it is incremented, so counts 0 and 1 both trigger a
                // reload and 2 or more move to the next screen. The reload reuses the
                // cannotRequestAds flag that ConsentFormCallback stored.
                if (vendaActivity_01.retryCount <= 1) {
                    vendaActivity_01.loadInterstitialAd(vendaActivity_01.preferences.getBoolean("cannotRequestAds"));
                } else {
                    vendaActivity_01.navigateNext();
                }
                vendaActivity_01.retryCount++;
                break;
            default:
                VendaActivity_02 vendaActivity_02 = (VendaActivity_02) this.owner;
                Log.d("ad", loadAdError.toString());
                vendaActivity_02.interstitialAd = null;
                // This mirrors the branch above, with updateAdState and openNextScreen for
                // VendaActivity_02.
                if (vendaActivity_02.retryCount <= 1) {
                    vendaActivity_02.updateAdState(vendaActivity_02.prefs.getBoolean("cannotRequestAds"));
                } else {
                    vendaActivity_02.openNextScreen();
                }
                vendaActivity_02.retryCount++;
                break;
        }
    }

    /**
     * This is the SDK's load-success entry point, and it only delegates to onInterstitialLoaded.
     */
    @Override
    public final void onAdLoaded(InterstitialAd obj) {
        onInterstitialLoaded(obj);
    }
}
