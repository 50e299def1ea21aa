// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): the Mobile Ads SDK is not
// served here. Written from the app's calls; only the members the app uses.
//
// Behaviour: initialize always succeeds; the listener is called on the main looper (under
// Robolectric: idle the main looper).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {

    private static final InitializationStatus READY = new InitializationStatus() {
    };

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(READY));
    }
}
