// Stand-in for Google Mobile Ads (com.google.android.gms.ads.LoadAdError): the Mobile Ads SDK is
// not served here. The app only logs it.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
