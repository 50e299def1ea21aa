package ads;

import android.util.Log;
import android.view.View;

import com.melbenia.batterytemperature.Premium.PurchaseSplashActivity;

import java.util.ArrayList;

import m.b0_2;
import y2.f_2;
import y2.i_2;
import y2.p_2;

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
                if (activity.purchaseListener != null) {
                    ArrayList productList = new ArrayList<>();
                    if (activity.productName.equals("INAPP")) {
                        b0_2 productInappbuilder = new b0_2();
                        productInappbuilder.V(activity.purchaseListener);
                        productList.add(productInappbuilder.k());
                    } else {
                        b0_2 productSubsbuilder = new b0_2();
                        productSubsbuilder.V(activity.purchaseListener);
                        productSubsbuilder.U(((p_2) activity.purchaseListener.h.get(0)).b);
                        productList.add(productSubsbuilder.k());
                    }

                    f_2 flowParamsBuilder = i_2.a();
                    flowParamsBuilder.d = new ArrayList<>(productList);
                    final i_2 flowParams = flowParamsBuilder.a();

                    activity.billingManager.d(activity, flowParams);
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
