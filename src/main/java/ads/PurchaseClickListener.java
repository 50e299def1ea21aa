/*
 * Handles clicks on PurchaseActivity: kind 0 acts as a back button, and any other kind starts the
 * Play Billing purchase flow for product details the activity has already fetched.
 */
package ads;

import android.util.Log;
import android.view.View;

import com.melbenia.batterytemperature.Premium.PurchaseActivity;

import java.util.ArrayList;

import com.android.billingclient.api.BillingFlowParams;

public final class PurchaseClickListener implements View.OnClickListener {
    public final int kind;
    public final PurchaseActivity activity;

    public PurchaseClickListener(PurchaseActivity purchaseActivity, int i) {
        this.kind = i;
        this.activity = purchaseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PurchaseActivity purchaseActivity;
        switch (this.kind) {
            case 0:
                purchaseActivity = this.activity;
                purchaseActivity.onBackPressed();
                return;
            default:
                purchaseActivity = this.activity;
                // Until productDetails is set, a tap only writes a log line and no purchase
                // starts.
                if (purchaseActivity.productDetails != null) {
                    ArrayList arrayList = new ArrayList();
                    // productName holds the remote tipo_compra value. INAPP builds parameters from
                    // the details alone, and any other value is treated as a subscription, which
                    // needs an offer token.
                    if (purchaseActivity.productName.equals("INAPP")) {
                        BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                        paramsBuilder.setProductDetails(purchaseActivity.productDetails);
                        arrayList.add(paramsBuilder.build());
                    } else {
                        BillingFlowParams.ProductDetailsParams.Builder paramsBuilder2 = BillingFlowParams.ProductDetailsParams.newBuilder();
                        paramsBuilder2.setProductDetails(purchaseActivity.productDetails);
                        // This takes the token of the first subscription offer, so the product is
                        // expected to have at least one offer.
                        paramsBuilder2.setOfferToken(purchaseActivity.productDetails.getSubscriptionOfferDetails().get(0).getOfferToken());
                        arrayList.add(paramsBuilder2.build());
                    }
                    BillingFlowParams.Builder f = BillingFlowParams.newBuilder();
                    // The flow receives a single-entry list holding the one product.
                    f.setProductDetailsParamsList(new ArrayList(arrayList));
                    BillingFlowParams flowParams = f.build();
                    purchaseActivity.billingManager.launchBillingFlow(purchaseActivity, flowParams);
                    return;
                }
                Log.i("MyLog - Comprar", "billing product not found");
                return;
        }
    }
}
