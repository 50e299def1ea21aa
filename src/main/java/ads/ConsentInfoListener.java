package ads;

import android.util.Log;

import com.melbenia.batterytemperature.Premium.IntersAdActivity;
import com.google.android.gms.ads.MobileAds;

public final class ConsentInfoListener implements g8.e_2, g8.d_2 {
    public final IntersAdActivity activity;

    public ConsentInfoListener(IntersAdActivity intersAdActivity) {
        this.activity = intersAdActivity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        IntersAdActivity intersAdActivity = this.activity;
        u7.a_2.G(intersAdActivity, new ConsentFormCallback(intersAdActivity, 0));
    }

    @Override
    public final void onConsentInfoUpdateFailure(g8.h_2 formError) {
        IntersAdActivity intersAdActivity = this.activity;
        System.out.println("teste splashad: consent error");
        Log.w("gdpr", String.format("%s: %s", Integer.valueOf(formError.a), formError.b));
        if (intersAdActivity.consentInformation.canRequestAds()) {
            MobileAds.a(intersAdActivity, new ProceedCallback(intersAdActivity, 0));
            return;
        }
        intersAdActivity.setResult(0);
        intersAdActivity.finish();
    }
}
