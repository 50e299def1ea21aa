package ads;

import android.util.Log;

import com.melbenia.batterytemperature.Premium.SplashAdActivity;
import com.google.android.gms.ads.MobileAds;

import g8.d_2;
import g8.e_2;
import g8.h_2;
import u7.a_2;

public final class ConsentCallback implements e_2, d_2 {

    public final SplashAdActivity activity;

    public ConsentCallback(SplashAdActivity currentActivity) {
        activity = currentActivity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        a_2.G(activity, new ConsentFormCallback(activity, 1));
    }

    @Override
    public final void onConsentInfoUpdateFailure(h_2 formError) {
        System.out.println("teste splashad: consent error");
        Log.w("gdpr", String.format("%s: %s", formError.a, formError.b));
        if (activity.consentInformation.canRequestAds()) {
            MobileAds.a(activity, new AdFinishCallback(activity, 0));
        } else {
            activity.preferences.putBoolean("cannotRequestAds", true);
            activity.markAdLoaded();
        }
    }
}
