/*
 * Receives the billing client's connection result and, for the splash and purchase screens, the
 * product answer it then asks for. On a good connection it starts the query that kind names. Kinds
 * 1 and 2 hand the answer to other listeners, while 25 and any other kind pass this object back,
 * so the response method handles only those two screens. The answer is stored in fields of the
 * screen before a UI task is posted, and that task reads them to fill the price texts.
 */
package app;

import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.melbenia.batterytemperature.Premium.PurchaseActivity;
import com.melbenia.batterytemperature.Premium.PurchaseSplashActivity;
import com.melbenia.batterytemperature.VendaPremiumActivity;

import java.util.ArrayList;
import java.util.List;

import ads.PurchaseUiTask;
import ads.SplashPurchaseUiTask;
import app.listeners.BillingListener;

/**
 * Billing connection listener of the purchase screens; kind picks the screen.
 * 1 and 2: VendaPremiumActivity. 1 (a buy before the client was ready) queries the offer again,
 * which now launches the flow; 2 (opening the screen) asks for the offer's details to show its
 * price.
 * 25: PurchaseSplashActivity, 27: PurchaseActivity. Both ask for the product named by the screen's
 * policyText, in-app when the remote config says "INAPP", else a subscription, and fill the price
 * texts with it (UI step 3 for in-app, the default step for a subscription).
 */
public final class BillingSetupListener implements BillingClientStateListener, ProductDetailsResponseListener {
    /**
     * Cast to the screen type that kind names; a kind that does not match the owner's class throws
     * ClassCastException.
     */
    public final Object owner;
    public final int kind;

    public BillingSetupListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Log.i("MyLog - Billing", "billing setup finished: " + billingResult.getResponseCode());
        // 0 is BillingResponseCode.OK; any other code is only logged and no query is made.
        if (billingResult.getResponseCode() != 0) {
            return;
        }
        switch (this.kind) {
            case 1:
                ((VendaPremiumActivity) this.owner).queryProducts();
                return;
            case 2: {
                VendaPremiumActivity activity = (VendaPremiumActivity) this.owner;
                activity.billingClient.queryProductDetailsAsync(productQuery("mensal_promotion", "subs"), new BillingListener(activity, 2));
                return;
            }
            case 25: {
                PurchaseSplashActivity activity = (PurchaseSplashActivity) this.owner;
                // The comparison is exact, so only "INAPP" selects in-app, and productName must
                // not be null.
                activity.billingManager.queryProductDetailsAsync(productQuery(activity.policyText,
                        activity.productName.equals("INAPP") ? "inapp" : "subs"), this);
                return;
            }
            // Reached for 27 and for every kind other than 1, 2 and 25.
            default: {
                PurchaseActivity activity = (PurchaseActivity) this.owner;
                activity.billingManager.queryProductDetailsAsync(productQuery(activity.policyText,
                        activity.productName.equals("INAPP") ? "inapp" : "subs"), this);
                return;
            }
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // Only logged; this listener opens no new connection.
        Log.i("MyLog - Billing", "billing service disconnected");
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        // On failure or with no product, the screen's fields and texts are left as they were.
        if (billingResult.getResponseCode() != 0 || list == null || list.isEmpty()) {
            Log.i("MyLog - Billing", "billing product not found");
            return;
        }
        // The query names one product, so the first entry is the one asked for.
        ProductDetails details = list.get(0);
        if (this.kind == 25) {
            PurchaseSplashActivity activity = (PurchaseSplashActivity) this.owner;
            activity.productDetails = details;
            if (activity.productName.equals("INAPP")) {
                activity.runOnUiThread(new SplashPurchaseUiTask(activity, 3));
                return;
            }
            // Only the first offer is read. Its first phase may be a free trial and its last is
            // the recurring price; with a single phase, both names point to it.
            List<ProductDetails.PricingPhase> phases = details.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList();
            ProductDetails.PricingPhase first = phases.get(0);
            ProductDetails.PricingPhase recurring = phases.get(phases.size() - 1);
            // Example: phases P3D at 0 micros then P1M at a price give pendingCount 3, firstChar
            // 'D', secondChar 'M' and the monthly formatted price; a paid first phase gives
            // pendingCount 0.
            activity.pendingCount = first.getPriceAmountMicros() == 0L ? periodCount(first.getBillingPeriod()) : 0;
            activity.firstChar = periodUnit(first.getBillingPeriod());
            activity.priceLabel = recurring.getFormattedPrice();
            activity.secondChar = periodUnit(recurring.getBillingPeriod());
            // Posted after every field is set, since the UI step reads them.
            activity.runOnUiThread(new SplashPurchaseUiTask(activity, 4));
        } else {
            PurchaseActivity activity = (PurchaseActivity) this.owner;
            activity.productDetails = details;
            if (activity.productName.equals("INAPP")) {
                activity.runOnUiThread(new PurchaseUiTask(activity, 3));
                return;
            }
            // Same reading as for the splash screen, stored on PurchaseActivity.
            List<ProductDetails.PricingPhase> phases = details.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList();
            ProductDetails.PricingPhase first = phases.get(0);
            ProductDetails.PricingPhase recurring = phases.get(phases.size() - 1);
            activity.pendingCount = first.getPriceAmountMicros() == 0L ? periodCount(first.getBillingPeriod()) : 0;
            activity.firstChar = periodUnit(first.getBillingPeriod());
            activity.priceLabel = recurring.getFormattedPrice();
            activity.secondChar = periodUnit(recurring.getBillingPeriod());
            activity.runOnUiThread(new PurchaseUiTask(activity, 4));
        }
    }

    /**
     * Wraps one product id and type in a single-product query.
     */
    private static QueryProductDetailsParams productQuery(String productId, String productType) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build());
        return QueryProductDetailsParams.newBuilder().setProductList(products).build();
    }

    /** The unit letter of an ISO 8601 billing period: "P3D" gives 'D', "P1M" gives 'M'. */
    private static char periodUnit(String billingPeriod) {
        return billingPeriod.charAt(billingPeriod.length() - 1);
    }

    /** The count of an ISO 8601 billing period: "P3D" gives 3. */
    private static int periodCount(String billingPeriod) {
        // Only a single count and unit is expected: a period such as "P1Y2M" makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(billingPeriod.substring(1, billingPeriod.length() - 1));
    }
}
