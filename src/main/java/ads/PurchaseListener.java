/*
 * Handles Play Billing purchase updates for PurchaseActivity and the acknowledgement replies that
 * follow. A purchased item that is not yet acknowledged is acknowledged, with a new instance of
 * this listener receiving the reply. Once a purchase is acknowledged, here or earlier, the
 * preference named by the activity's policyText is set to true and a PurchaseUiTask runs on the UI
 * thread. The task kind picks the outcome: 0 when purchasing is set, 2 otherwise, and 1 for a
 * pending purchase.
 */
package ads;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.melbenia.batterytemperature.Premium.PurchaseActivity;

import java.util.List;

import com.android.billingclient.api.PurchasesUpdatedListener;

public final class PurchaseListener implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {
    public final PurchaseActivity activity;

    public PurchaseListener(PurchaseActivity purchaseActivity) {
        this.activity = purchaseActivity;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        PurchaseActivity purchaseActivity = this.activity;
        // Response code 0 is the billing OK code. Any other code leaves the preference untouched
        // and queues no task.
        if (billingResult.getResponseCode() == 0) {
            Log.i("MyLog - Comprar", "purchase acknowleged - agora voce é premium");
            // policyText is the key that TaskCompleteListener sets to premium before the billing
            // connection starts.
            purchaseActivity.preferences.putBoolean(purchaseActivity.policyText, true);
            if (purchaseActivity.purchasing) {
                purchaseActivity.runOnUiThread(new PurchaseUiTask(purchaseActivity, 0));
            } else {
                purchaseActivity.runOnUiThread(new PurchaseUiTask(purchaseActivity, 2));
            }
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        PurchaseActivity purchaseActivity = this.activity;
        Log.i("MyLog - Comprar", "purchasesUpdatedListener " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        // Only an OK result with a non-null list is processed. An OK result with a null list falls
        // through to the generic error log below.
        if (billingResult.getResponseCode() == 0 && list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
                Log.i("MyLog - Comprar", "purchase: " + purchase.getProducts() + " state: " + purchase.getPurchaseState() + " ack: " + purchase.isAcknowledged());
                // State 1 is purchased and state 2 is pending, matching the log texts. Any other
                // state is skipped without action.
                int b = purchase.getPurchaseState();
                if (b != 1) {
                    if (b == 2) {
                        Log.i("MyLog - Comprar", "compra pending");
                        purchaseActivity.runOnUiThread(new PurchaseUiTask(purchaseActivity, 1));
                    }
                } else {
                    Log.i("MyLog - Comprar", "compra purchased");
                    if (!purchase.isAcknowledged()) {
                        String purchaseToken = purchase.getPurchaseToken();
                        Log.i("MyLog - Comprar", "compra sem ack");
                        // A purchased item without a token cannot be acknowledged, so this throws
                        // out of the listener instead of sending a request.
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        AcknowledgePurchaseParams ackParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchaseToken).build();
                        // The reply arrives in onAcknowledgePurchaseResponse of the new listener,
                        // which sets the flag only on code 0.
                        purchaseActivity.billingManager.acknowledgePurchase(ackParams, new PurchaseListener(purchaseActivity));
                    } else {
                        Log.i("MyLog - Comprar", "purchase já estava acknowledged - voce é premium");
                        purchaseActivity.preferences.putBoolean(purchaseActivity.policyText, true);
                        if (purchaseActivity.purchasing) {
                            purchaseActivity.runOnUiThread(new PurchaseUiTask(purchaseActivity, 0));
                        } else {
                            purchaseActivity.runOnUiThread(new PurchaseUiTask(purchaseActivity, 2));
                        }
                    }
                }
            }
            return;
        }
        // Code 1 is the user cancelling. Both it and every other failure only write a log line.
        if (billingResult.getResponseCode() == 1) {
            Log.i("MyLog - Comprar", "billing error caused by a user cancelling the purchase flow");
            return;
        }
        Log.i("MyLog - Comprar", "billing other error");
    }
}
