/*
 * Click handler for the purchase splash screen's buttons, chosen by mode. Mode 0 starts the Play
 * Billing purchase flow for the product details the activity already holds, building a single
 * product entry shaped for either a one-time product or a subscription. Any other mode skips
 * buying and moves on to the splash ad screen.
 */
package ads;

import android.util.Log;
import android.view.View;

import com.melbenia.batterytemperature.Premium.PurchaseSplashActivity;

import java.util.ArrayList;

import com.android.billingclient.api.BillingFlowParams;

public final class BuyButtonClickListener implements View.OnClickListener {

    public final int mode;
    public final PurchaseSplashActivity activity;

    public BuyButtonClickListener(PurchaseSplashActivity currentActivity, int currentMode) {
        mode = currentMode;
        activity = currentActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {

            case 0: {
                // If the product details have not been set yet, the click only logs and no billing
                // flow starts.
                if (activity.productDetails != null) {
                    ArrayList productList = new ArrayList<>();
                    // A product name of exactly "INAPP" means a one-time product, which needs no
                    // offer token; any other name is treated as a subscription.
                    if (activity.productName.equals("INAPP")) {
                        BillingFlowParams.ProductDetailsParams.Builder productInappbuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                        productInappbuilder.setProductDetails(activity.productDetails);
                        productList.add(productInappbuilder.build());
                    } else {
                        BillingFlowParams.ProductDetailsParams.Builder productSubsbuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                        productSubsbuilder.setProductDetails(activity.productDetails);
                        // Subscriptions need an offer token, and the first offer's token is used,
                        // so the product must have at least one subscription offer here.
                        productSubsbuilder.setOfferToken(activity.productDetails.getSubscriptionOfferDetails().get(0).getOfferToken());
                        productList.add(productSubsbuilder.build());
                    }

                    BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
                    // The list only ever holds one entry, so each flow buys a single item.
                    flowParamsBuilder.setProductDetailsParamsList(new ArrayList<>(productList));
                    final BillingFlowParams flowParams = flowParamsBuilder.build();

                    activity.billingManager.launchBillingFlow(activity, flowParams);
                } else {
                    Log.i("MyLog - ComprarSplash", "billing product not found");
                }
                return;
            }

            default: {
                activity.goToSplashAd();
                return;
            }
        }
    }
}
