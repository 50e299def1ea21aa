// Stand-in for Google's User Messaging Platform (com.google.android.ump.UserMessagingPlatform): the
// UMP consent SDK is not served here. Written from the app's calls; only the members the app uses.
//
// Behaviour: no consent form is required here, so loadAndShowConsentFormIfRequired shows nothing
// and reports the form dismissed with no error, on the main looper (under Robolectric: idle the
// main looper). The consent information allows ads (see ConsentInformation).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {

    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
