/*
 * Listens for the outcome of a consent-information update for IntersAdActivity. On success it asks
 * ActivityHelper to show the consent form if required, and ConsentFormCallback kind 0 handles the
 * dismissal. On failure it falls back to the consent state the activity already has.
 */
package ads;

import android.util.Log;

import com.melbenia.batterytemperature.Premium.IntersAdActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.util.ActivityHelper;

public final class ConsentInfoListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final IntersAdActivity activity;

    public ConsentInfoListener(IntersAdActivity intersAdActivity) {
        this.activity = intersAdActivity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        IntersAdActivity intersAdActivity = this.activity;
        ActivityHelper.showConsentFormIfRequired(intersAdActivity, new ConsentFormCallback(intersAdActivity, 0));
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        IntersAdActivity intersAdActivity = this.activity;
        System.out.println("teste splashad: consent error");
        Log.w("gdpr", String.format("%s: %s", Integer.valueOf(formError.getErrorCode()), formError.getMessage()));
        // Even after an update error, ads are initialized if the existing consent still allows
        // requests. Otherwise the screen closes with result 0.
        if (intersAdActivity.consentInformation.canRequestAds()) {
            MobileAds.initialize(intersAdActivity, new ProceedCallback(intersAdActivity, 0));
            return;
        }
        intersAdActivity.setResult(0);
        intersAdActivity.finish();
    }
}
