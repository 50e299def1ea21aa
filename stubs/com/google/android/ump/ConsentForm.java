// Stand-in for Google's User Messaging Platform (com.google.android.ump.ConsentForm): the UMP
// consent SDK is not served here. The app uses only its dismissed-listener type.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
