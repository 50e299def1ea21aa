package ads;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.melbenia.batterytemperature.Premium.PurchaseActivity;

import java.util.List;

import y2.t_2;

public final class PurchaseListener implements t_2, y2.b_2 {
    public final PurchaseActivity activity;

    public PurchaseListener(PurchaseActivity purchaseActivity) {
        this.activity = purchaseActivity;
    }

    @Override
    public final void a(y2.j_2 billingResult) {
        PurchaseActivity purchaseActivity = this.activity;
        if (billingResult.a == 0) {
            Log.i("MyLog - Comprar", "purchase acknowleged - agora voce é premium");
            purchaseActivity.preferences.putBoolean(purchaseActivity.policyText, true);
            if (purchaseActivity.purchasing) {
                purchaseActivity.runOnUiThread(new PurchaseUiTask(purchaseActivity, 0));
            } else {
                purchaseActivity.runOnUiThread(new PurchaseUiTask(purchaseActivity, 2));
            }
        }
    }

    @Override
    public final void d(y2.j_2 billingResult, List list) {
        PurchaseActivity purchaseActivity = this.activity;
        Log.i("MyLog - Comprar", "purchasesUpdatedListener " + billingResult.a + " " + billingResult.b);
        if (billingResult.a == 0 && list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
                Log.i("MyLog - Comprar", "purchase: " + purchase.a() + " state: " + purchase.b() + " ack: " + purchase.d());
                int b = purchase.b();
                if (b != 1) {
                    if (b == 2) {
                        Log.i("MyLog - Comprar", "compra pending");
                        purchaseActivity.runOnUiThread(new PurchaseUiTask(purchaseActivity, 1));
                    }
                } else {
                    Log.i("MyLog - Comprar", "compra purchased");
                    if (!purchase.d()) {
                        String purchaseToken = purchase.c();
                        Log.i("MyLog - Comprar", "compra sem ack");
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        y2.a_2 ackParams = new y2.a_2(0);
                        ackParams.b = purchaseToken;
                        purchaseActivity.billingManager.a(ackParams, new PurchaseListener(purchaseActivity));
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
        if (billingResult.a == 1) {
            Log.i("MyLog - Comprar", "billing error caused by a user cancelling the purchase flow");
            return;
        }
        Log.i("MyLog - Comprar", "billing other error");
    }
}
