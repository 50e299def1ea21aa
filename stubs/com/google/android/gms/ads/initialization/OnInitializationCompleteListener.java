// Stand-in for Google Mobile Ads
// (com.google.android.gms.ads.initialization.OnInitializationCompleteListener): the Mobile Ads SDK
// is not served here. Only the member the app uses.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
