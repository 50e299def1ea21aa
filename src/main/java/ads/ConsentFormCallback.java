/*
 * Handles the dismissal of a UMP consent form and then decides, per screen, whether the Mobile Ads
 * SDK is initialized and with which follow-up listener. Kind 0 targets IntersAdActivity, 1 targets
 * SplashAdActivity, 2 targets VendaActivity_01 and any other value targets VendaActivity_02. Each
 * branch logs a form error if one is given, then reads the screen's ConsentInformation. The
 * Premium screens initialize ads only when canRequestAds is true. The sales screens always
 * initialize and only vary the callback kind and the stored cannotRequestAds preference, which the
 * ad retry paths later read.
 */
package ads;

import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.MultiDexApplication;
import com.melbenia.batterytemperature.Premium.IntersAdActivity;
import com.melbenia.batterytemperature.Premium.SplashAdActivity;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_02;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.vendas.ShowDialogTask;
import app.vendas.Venda01ActionCallback;
import app.vendas.VendaActionCallback;
import app.vendas.VendaDialogShowRunnable;

public final class ConsentFormCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final int kind;

    public final AppCompatActivity owner;

    public ConsentFormCallback(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        switch (this.kind) {
            case 0:
                IntersAdActivity intersAdActivity2 = (IntersAdActivity) (this.owner);
                // A non-null error is only logged as code and message. The decision below still
                // runs on whatever canRequestAds reports.
                if (formError != null) {
                    Log.w("gdpr", String.format("%s: %s", Integer.valueOf(formError.getErrorCode()), formError.getMessage()));
                }
                if (intersAdActivity2.consentInformation.canRequestAds()) {
                    System.out.println("teste splashad: consent gathered e canrequestads");
                    // With consent, ProceedCallback kind 1 loads the interstitial once
                    // initialization finishes. Without consent, the screen returns result 0 and
                    // closes.
                    MobileAds.initialize(intersAdActivity2, new ProceedCallback(intersAdActivity2, 1));
                    return;
                }
                intersAdActivity2.setResult(0);
                intersAdActivity2.finish();
                return;
            case 1:
                SplashAdActivity activity3 = (SplashAdActivity) this.owner;
                if (formError != null) {
                    Log.w("gdpr", String.format("%s: %s", Integer.valueOf(formError.getErrorCode()), formError.getMessage()));
                }
                if (activity3.consentInformation.canRequestAds()) {
                    System.out.println("teste splashad: consent gathered e canrequestads");
                    // Completion of initialization is handed to AdFinishCallback kind 1.
                    MobileAds.initialize(activity3, new AdFinishCallback(activity3, 1));
                    return;
                }
                System.out.println("teste splashad: consent gathered e cannot requestads");
                // Without consent, the flag is stored as true and MainActivity is opened only if
                // the app is in the foreground. The splash activity itself is not finished here.
                activity3.preferences.putBoolean("cannotRequestAds", true);
                if (MultiDexApplication.appInForeground) {
                    activity3.startActivity(new Intent(activity3, MainActivity.class));
                    return;
                }
                return;
            case 2:
                VendaActivity_01 activity2 = (VendaActivity_01) this.owner;
                if (formError != null) {
                    Log.w("gdpr", String.format("%s: %s", Integer.valueOf(formError.getErrorCode()), formError.getMessage()));
                }
                // ShowDialogTask kind 0 is queued on the UI thread before the consent check, so it
                // runs whichever way the check goes.
                activity2.runOnUiThread(new ShowDialogTask(activity2, 0));
                ConsentInformation consentInfo = activity2.consentForm;
                // A missing ConsentInformation is treated like a refusal. Example: a null
                // consentForm stores cannotRequestAds=true and initializes with
                // Venda01ActionCallback kind 3, while granted consent stores false and uses kind
                // 2.
                if (consentInfo == null || !consentInfo.canRequestAds()) {
                    System.out.println("teste splashad: consent gathered mas cannotRequestAds (ou valor nulo)");
                    activity2.preferences.putBoolean("cannotRequestAds", true);
                    Venda01ActionCallback callback = new Venda01ActionCallback(activity2, 3);
                    MobileAds.initialize(activity2, callback);
                    return;
                }
                activity2.preferences.putBoolean("cannotRequestAds", false);
                System.out.println("teste splashad: consent gathered e canRequestAds");
                Venda01ActionCallback callback2 = new Venda01ActionCallback(activity2, 2);
                MobileAds.initialize(activity2, callback2);
                return;
            default:
                VendaActivity_02 activity = (VendaActivity_02) this.owner;
                if (formError != null) {
                    Log.w("gdpr", String.format("%s: %s", Integer.valueOf(formError.getErrorCode()), formError.getMessage()));
                }
                // This is the same flow for VendaActivity_02, using VendaDialogShowRunnable,
                // VendaActionCallback and prefs.
                activity.runOnUiThread(new VendaDialogShowRunnable(activity, 0));
                ConsentInformation consentInfo2 = activity.consentForm;
                if (consentInfo2 == null || !consentInfo2.canRequestAds()) {
                    System.out.println("teste splashad: consent gathered mas cannotRequestAds (ou valor nulo)");
                    activity.prefs.putBoolean("cannotRequestAds", true);
                    VendaActionCallback callback3 = new VendaActionCallback(activity, 3);
                    MobileAds.initialize(activity, callback3);
                    return;
                }
                activity.prefs.putBoolean("cannotRequestAds", false);
                System.out.println("teste splashad: consent gathered e canRequestAds");
                VendaActionCallback callback4 = new VendaActionCallback(activity, 2);
                MobileAds.initialize(activity, callback4);
                return;
        }
    }
}
