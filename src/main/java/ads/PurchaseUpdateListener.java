/*
 * Receives Play Billing purchase updates for the purchase splash screen and also acts as the
 * acknowledgement callback. A purchased but unacknowledged purchase is acknowledged first. Only a
 * successful acknowledgement, or a purchase already acknowledged, stores true in preferences under
 * the activity's policyText key and posts a SplashPurchaseUiTask. The activity's purchasing flag
 * picks the trial-success dialog (mode 2) or the approved-purchase screen (mode 1). Pending
 * purchases post the pending dialog (mode 0) instead.
 */
package ads;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.melbenia.batterytemperature.Premium.PurchaseSplashActivity;

import java.util.List;

import com.android.billingclient.api.PurchasesUpdatedListener;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    public final PurchaseSplashActivity activity;

    public PurchaseUpdateListener(PurchaseSplashActivity currentActivity) {
        activity = currentActivity;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        final int response = billingResult.getResponseCode();
        // Response code 0 is BillingResponseCode.OK; any other code leaves preferences and UI
        // untouched.
        if (response == 0) {
            Log.i("MyLog - ComprarSplash", "purchase acknowleged - agora voce é premium");

            activity.preferences.putBoolean(activity.policyText, true);
            if (activity.purchasing) {
                // The UI change is posted to the main thread through runOnUiThread.
                activity.runOnUiThread(new SplashPurchaseUiTask(activity, 2));
            } else {
                activity.runOnUiThread(new SplashPurchaseUiTask(activity, 1));
            }
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        Log.i("MyLog - ComprarSplash", "purchasesUpdatedListener " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        // Updates are processed only for OK (0) with a non-null list. Each purchase is handled on
        // its own, so a list with several purchases can post several UI tasks.
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                Log.i("MyLog - ComprarSplash", "purchase: " + purchase.getProducts() + " state: " + purchase.getPurchaseState() + " ack: " + purchase.isAcknowledged());
                switch (purchase.getPurchaseState()) {
                    case 1: {//purchased
                        Log.i("MyLog - ComprarSplash", "compra purchased");
                        // A new listener bound to the same activity receives the acknowledgement
                        // result in onAcknowledgePurchaseResponse, which then grants premium.
                        if (!purchase.isAcknowledged()) {
                            final String tokenPurchase = purchase.getPurchaseToken();
                            Log.i("MyLog - ComprarSplash", "compra sem ack");
                            // A purchase with a null token is not acknowledged; the exception
                            // leaves this callback and stops the loop over the remaining
                            // purchases.
                            if (tokenPurchase == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(tokenPurchase).build();
                            activity.billingManager.acknowledgePurchase(acknowledgePurchaseParams, new PurchaseUpdateListener(activity));
                        } else {
                            Log.i("MyLog - ComprarSplash", "purchase já estava acknowledged - voce é premium");

                            // An already acknowledged purchase is granted immediately, the same
                            // way as a successful acknowledgement.
                            activity.preferences.putBoolean(activity.policyText, true);
                            if (activity.purchasing) {
                                activity.runOnUiThread(new SplashPurchaseUiTask(activity, 2));
                            } else {
                                activity.runOnUiThread(new SplashPurchaseUiTask(activity, 1));
                            }
                        }
                        break;
                    }
                    // A pending purchase grants nothing yet. Purchase states other than 1 and 2
                    // match no case and are only logged above.
                    case 2: {//pending
                        Log.i("MyLog - ComprarSplash", "compra pending");
                        activity.runOnUiThread(new SplashPurchaseUiTask(activity, 0));
                        break;
                    }
                }
            }
        } else {
            final String errorMessage;
            // Response code 1 is USER_CANCELED. Every failure is only logged, with no retry and no
            // UI.
            if (billingResult.getResponseCode() == 1) {
                errorMessage = "billing error caused by a user cancelling the purchase flow";
            } else {
                errorMessage = "billing other error";
            }
            Log.i("MyLog - ComprarSplash", errorMessage);
        }
    }
}
