package ads;

import android.content.ContextWrapper;
import android.content.Intent;
import android.util.Log;

import com.melbenia.batterytemperature.Premium.PurchaseActivity;
import com.melbenia.batterytemperature.Premium.PurchaseSplashActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import billing.QueryBuilder;
import purchase.BillingSetupListener;

public final class TaskCompleteListener implements OnCompleteListener {
    public final int kind;
    public final ContextWrapper context;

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
                ca.b_2 b2 = (ca.b_2) obj;
                purchaseActivity.productName = b2.b();
                if (purchaseActivity.productName.equals("INAPP")) {
                }
                purchaseActivity.policyText = "premium";
                Log.d("MyLog - Comprar", "tipo_compra: " + purchaseActivity.productName);
                y2.c_2 erro = new y2.c_2(purchaseActivity);
                erro.c = purchaseActivity.purchaseCallback;
                erro.b();
                purchaseActivity.billingManager = erro.a();
                purchaseActivity.billingManager.g(new QueryBuilder(purchaseActivity, 27));
                return;
            case 1:
                purchaseSplashActivity = (PurchaseSplashActivity) this.context;
                obj = this.payload;
                b2 = (ca.b_2) obj;
                purchaseSplashActivity.productName = b2.b();
                if (purchaseSplashActivity.productName.equals("INAPP")) {
                }
                purchaseSplashActivity.policyText = "premium";
                Log.d("MyLog - ComprarSplash", "tipo_compra: " + purchaseSplashActivity.productName);
                y2.c_2 erro2 = new y2.c_2(purchaseSplashActivity);
                erro2.c = purchaseSplashActivity.purchaseCallback;
                erro2.b();
                purchaseSplashActivity.billingManager = erro2.a();
                purchaseSplashActivity.billingManager.g(new BillingSetupListener(purchaseSplashActivity, 25));
                return;
            default:
                z9.g_2 service = (z9.g_2) this.context;
                obj = this.payload;
                service.a((Intent) obj);
                return;
        }
    }
}
