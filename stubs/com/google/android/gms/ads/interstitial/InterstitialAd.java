// Stand-in for Google Mobile Ads (com.google.android.gms.ads.interstitial.InterstitialAd): the
// Mobile Ads SDK is not served here. Written from the app's calls; only the members the app uses.
//
// Behaviour: load delivers a loaded ad to onAdLoaded; show reports onAdShowedFullScreenContent,
// then onAdDismissedFullScreenContent (as if the user closed the ad at once). Every callback is
// posted to the main looper (under Robolectric: idle the main looper).
//
// Test hooks: failNextLoads(n) makes the next n loads report onAdFailedToLoad (n < 0: every load
// fails until reset); getLoadCount() and getShowCount() count calls; resetTestData() restores
// the default.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public final class InterstitialAd {

    /** The code the SDK gives when no ad could be filled. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private static int failingLoads;
    private static int loadCount;
    private static int showCount;

    /** Test hook: the next count loads fail; a negative count makes every load fail. */
    public static synchronized void failNextLoads(int count) {
        failingLoads = count;
    }

    /** Test hook: number of load calls since the last reset. */
    public static synchronized int getLoadCount() {
        return loadCount;
    }

    /** Test hook: number of show calls since the last reset. */
    public static synchronized int getShowCount() {
        return showCount;
    }

    /** Test hook: loads succeed again and the counters restart. */
    public static synchronized void resetTestData() {
        failingLoads = 0;
        loadCount = 0;
        showCount = 0;
    }

    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        boolean fail;
        synchronized (InterstitialAd.class) {
            loadCount++;
            fail = failingLoads != 0;
            if (failingLoads > 0) {
                failingLoads--;
            }
        }
        Handler main = new Handler(Looper.getMainLooper());
        if (fail) {
            main.post(() -> loadCallback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.")));
        } else {
            InterstitialAd ad = new InterstitialAd();
            main.post(() -> loadCallback.onAdLoaded(ad));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        synchronized (InterstitialAd.class) {
            showCount++;
        }
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(callback::onAdShowedFullScreenContent);
        main.post(callback::onAdDismissedFullScreenContent);
    }
}
