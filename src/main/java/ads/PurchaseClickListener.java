package ads;

import android.util.Log;
import android.view.View;

import com.melbenia.batterytemperature.Premium.PurchaseActivity;

import java.util.ArrayList;

import m.b0_2;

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
                if (purchaseActivity.purchaseListener != null) {
                    ArrayList arrayList = new ArrayList();
                    if (purchaseActivity.productName.equals("INAPP")) {
                        b0_2 paramsBuilder = new b0_2();
                        paramsBuilder.V(purchaseActivity.purchaseListener);
                        arrayList.add(paramsBuilder.k());
                    } else {
                        b0_2 paramsBuilder2 = new b0_2();
                        paramsBuilder2.V(purchaseActivity.purchaseListener);
                        paramsBuilder2.U(((y2.p_2) purchaseActivity.purchaseListener.h.get(0)).b);
                        arrayList.add(paramsBuilder2.k());
                    }
                    y2.f_2 f = y2.i_2.a();
                    f.d = new ArrayList(arrayList);
                    y2.i_2 flowParams = f.a();
                    purchaseActivity.billingManager.d(purchaseActivity, flowParams);
                    return;
                }
                Log.i("MyLog - Comprar", "billing product not found");
                return;
        }
    }
}
