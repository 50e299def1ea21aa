// Stand-in for the AdMob adapter class of Google Mobile Ads
// (com.google.ads.mediation.admob.AdMobAdapter): the Mobile Ads SDK is not served here. The app
// uses it only as the key of AdRequest.Builder.addNetworkExtrasBundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
