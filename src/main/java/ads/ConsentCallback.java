/*
 * Handles the result of a consent-information update for the splash ad screen. On success the
 * consent form is shown when required, and ConsentFormCallback continues the flow. On failure, ads
 * are still initialized if consent already allows requests; otherwise the screen moves on without
 * an ad.
 */
package ads;

import android.util.Log;

import com.melbenia.batterytemperature.Premium.SplashAdActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.util.ActivityHelper;

public final class ConsentCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final SplashAdActivity activity;

    public ConsentCallback(SplashAdActivity currentActivity) {
        activity = currentActivity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        ActivityHelper.showConsentFormIfRequired(activity, new ConsentFormCallback(activity, 1));
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        System.out.println("teste splashad: consent error");
        Log.w("gdpr", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
        // With consent still allowing requests, the SDK is initialized and AdFinishCallback then
        // loads the ad. Otherwise the cannotRequestAds flag is saved and the activity is marked as
        // if its ad had loaded.
        if (activity.consentInformation.canRequestAds()) {
            MobileAds.initialize(activity, new AdFinishCallback(activity, 0));
        } else {
            activity.preferences.putBoolean("cannotRequestAds", true);
            activity.markAdLoaded();
        }
    }
}
