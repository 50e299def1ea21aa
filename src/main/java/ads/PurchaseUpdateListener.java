package ads;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.melbenia.batterytemperature.Premium.PurchaseSplashActivity;

import java.util.List;

import y2.a_2;
import y2.b_2;
import y2.j_2;
import y2.t_2;

public final class PurchaseUpdateListener implements t_2, b_2 {

    public final PurchaseSplashActivity activity;

    public PurchaseUpdateListener(PurchaseSplashActivity currentActivity) {
        activity = currentActivity;
    }

    @Override
    public final void a(j_2 billingResult) {//onAcknowledgePurchaseResponse
        final int response = billingResult.a;
        if (response == 0) {
            Log.i("MyLog - ComprarSplash", "purchase acknowleged - agora voce é premium");

            activity.preferences.putBoolean(activity.policyText, true);
            if (activity.purchasing) {
                activity.runOnUiThread(new SplashPurchaseUiTask(activity, 2));
            } else {
                activity.runOnUiThread(new SplashPurchaseUiTask(activity, 1));
            }
        }
    }

    @Override
    public final void d(j_2 billingResult, List purchases) {
        Log.i("MyLog - ComprarSplash", "purchasesUpdatedListener " + billingResult.a + " " + billingResult.b);
        if (billingResult.a == 0 && purchases != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                Log.i("MyLog - ComprarSplash", "purchase: " + purchase.a() + " state: " + purchase.b() + " ack: " + purchase.d());
                switch (purchase.b()) {
                    case 1: {//purchased
                        Log.i("MyLog - ComprarSplash", "compra purchased");
                        if (!purchase.d()) {
                            final String tokenPurchase = purchase.c();
                            Log.i("MyLog - ComprarSplash", "compra sem ack");
                            if (tokenPurchase == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            a_2 acknowledgePurchaseParams = new a_2(0);
                            acknowledgePurchaseParams.b = tokenPurchase;
                            activity.billingManager.a(acknowledgePurchaseParams, new PurchaseUpdateListener(activity));
                        } else {
                            Log.i("MyLog - ComprarSplash", "purchase já estava acknowledged - voce é premium");

                            activity.preferences.putBoolean(activity.policyText, true);
                            if (activity.purchasing) {
                                activity.runOnUiThread(new SplashPurchaseUiTask(activity, 2));
                            } else {
                                activity.runOnUiThread(new SplashPurchaseUiTask(activity, 1));
                            }
                        }
                        break;
                    }
                    case 2: {//pending
                        Log.i("MyLog - ComprarSplash", "compra pending");
                        activity.runOnUiThread(new SplashPurchaseUiTask(activity, 0));
                        break;
                    }
                }
            }
        } else {
            final String errorMessage;
            if (billingResult.a == 1) {
                errorMessage = "billing error caused by a user cancelling the purchase flow";
            } else {
                errorMessage = "billing other error";
            }
            Log.i("MyLog - ComprarSplash", errorMessage);
        }
    }
}
