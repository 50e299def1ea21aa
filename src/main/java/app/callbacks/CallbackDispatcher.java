package app.callbacks;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_02;

import java.util.List;

import app.billing.PurchaseHandler;
import app.util.AppUtils;
import app.vendas.VendaActionRunnable;
import app.vendas.VendaUiTask;

/**
 * The one-time (lifetime) product answer of the sales screens, asked for once the subscriptions
 * are in: kind 4 serves VendaActivity_01, any other kind VendaActivity_02. The lifetime prices are
 * optional, so the screen fills its prices whatever the answer, and then runs the pending
 * purchase, if the connection was opened for one.
 */
public final class CallbackDispatcher implements ProductDetailsResponseListener {
  public final int kind;
  public final PurchaseHandler listener;
  public final Runnable runnable;

  public CallbackDispatcher(int kind, PurchaseHandler listener, Runnable runnable) {
    this.kind = kind;
    this.listener = listener;
    this.runnable = runnable;
  }

  @Override
  public final void onProductDetailsResponse(BillingResult billingResult, List list) {
    switch (kind) {
      case 4: {
        VendaActivity_01 activity = (VendaActivity_01) listener.activity;
        Log.i("MyLog - VendaActivity 01", "queryProductDetails for inapp: " + billingResult.getResponseCode());
        if (billingResult.getResponseCode() == 0) {
          for (Object item : list) {
            ProductDetails details = (ProductDetails) item;
            if (details.getProductId().equals(activity.lifetimeSku)) {
              activity.lifetimeProduct = details;
            } else if (details.getProductId().equals(activity.lifetimeFullSku)) {
              activity.pendingProduct = details;
            }
          }
        } else {
          AppUtils.logEvent(activity, "NOK_queryProductDetailsAsync_inapp");
        }
        // VendaUiTask's default step fills the prices.
        activity.runOnUiThread(new VendaUiTask(activity, 8));
        if (runnable != null) {
          runnable.run();
        }
        return;
      }
      default: {
        VendaActivity_02 activity = (VendaActivity_02) listener.activity;
        Log.i("MyLog - VendaActivity 01", "queryProductDetails for inapp: " + billingResult.getResponseCode());
        if (billingResult.getResponseCode() == 0) {
          for (Object item : list) {
            ProductDetails details = (ProductDetails) item;
            if (details.getProductId().equals(activity.idVitalicio)) {
              activity.productVitalicio = details;
            }
          }
        } else {
          AppUtils.logEvent(activity, "NOK_queryProductDetailsAsync_inapp");
        }
        // VendaActionRunnable's default step fills the prices.
        activity.runOnUiThread(new VendaActionRunnable(activity, 9));
        if (runnable != null) {
          runnable.run();
        }
        return;
      }
    }
  }
}
