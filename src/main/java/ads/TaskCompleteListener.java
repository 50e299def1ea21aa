/*
 * Handles completion of a Firebase Remote Config task by setting up Play Billing on one of two
 * purchase screens. Kind 0 is PurchaseActivity, kind 1 is PurchaseSplashActivity, and any other
 * kind does nothing. payload must be the FirebaseRemoteConfig instance and context the matching
 * activity. The task's own outcome is not checked, so the values read are whatever the config
 * instance holds when the callback runs.
 */
package ads;

import android.content.ContextWrapper;
import android.content.Intent;
import android.util.Log;

import com.melbenia.batterytemperature.Premium.PurchaseActivity;
import com.melbenia.batterytemperature.Premium.PurchaseSplashActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.BillingSetupListener;
import com.android.billingclient.api.BillingClient;

public final class TaskCompleteListener implements OnCompleteListener {
    public final int kind;
    public final ContextWrapper context;

    /**
     * Held as Object and cast to FirebaseRemoteConfig in both branches.
     */
    public final Object payload;

    public TaskCompleteListener(ContextWrapper serviceContext, Object messageEvent, int i) {
        this.kind = i;
        this.context = serviceContext;
        this.payload = messageEvent;
    }

    @Override
    public final void onComplete(Task task) {
        PurchaseSplashActivity purchaseSplashActivity;
        switch (this.kind) {
            case 0:
                PurchaseActivity purchaseActivity = (PurchaseActivity) this.context;
                Object obj = this.payload;
                FirebaseRemoteConfig b2 = (FirebaseRemoteConfig) obj;
                // tipo_compra later decides whether PurchaseClickListener builds an in-app or a
                // subscription purchase.
                purchaseActivity.productName = b2.getString("tipo_compra");
                if (purchaseActivity.productName.equals("INAPP")) {
                }
                // This is the key under which PurchaseListener stores the premium flag.
                purchaseActivity.policyText = "premium";
                Log.d("MyLog - Comprar", "tipo_compra: " + purchaseActivity.productName);
                // The client reports purchases to the activity's purchaseCallback and has pending
                // purchases enabled, which PurchaseListener handles as state 2. The connection
                // result goes to BillingSetupListener kind 27.
                BillingClient.Builder erro = BillingClient.newBuilder(purchaseActivity);
                erro.setListener(purchaseActivity.purchaseCallback);
                erro.enablePendingPurchases();
                purchaseActivity.billingManager = erro.build();
                purchaseActivity.billingManager.startConnection(new BillingSetupListener(purchaseActivity, 27));
                return;
            case 1:
                purchaseSplashActivity = (PurchaseSplashActivity) this.context;
                obj = this.payload;
                b2 = (FirebaseRemoteConfig) obj;
                purchaseSplashActivity.productName = b2.getString("tipo_compra");
                if (purchaseSplashActivity.productName.equals("INAPP")) {
                }
                purchaseSplashActivity.policyText = "premium";
                Log.d("MyLog - ComprarSplash", "tipo_compra: " + purchaseSplashActivity.productName);
                // This is the same setup for the splash screen, reporting the connection result to
                // BillingSetupListener kind 25.
                BillingClient.Builder erro2 = BillingClient.newBuilder(purchaseSplashActivity);
                erro2.setListener(purchaseSplashActivity.purchaseCallback);
                erro2.enablePendingPurchases();
                purchaseSplashActivity.billingManager = erro2.build();
                purchaseSplashActivity.billingManager.startConnection(new BillingSetupListener(purchaseSplashActivity, 25));
                return;
        }
    }
}
