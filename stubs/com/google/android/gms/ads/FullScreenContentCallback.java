// Stand-in for Google Mobile Ads (com.google.android.gms.ads.FullScreenContentCallback): the Mobile
// Ads SDK is not served here. Only the members the app overrides; each does nothing by default.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
