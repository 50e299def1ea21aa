package query;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.List;

import app.support.DispatchingCallback;
import billing.BillingHelper;
import billing.PurchaseCallback;
import billing.StateCallback;

/**
 * The in-app half of BillingHelper.startVerification: every in-app purchase found is
 * acknowledged, then the subscriptions are queried and DispatchingCallback finishes the check.
 * Callbacks of one check share the found flag, so the listener hears only the first positive
 * result.
 */
public final class QueryCallback implements PurchasesResponseListener {
  public final int kind;
  public final BillingHelper helper;
  public final StateCallback listener;

  public QueryCallback(int kind, BillingHelper helper, StateCallback listener) {
    this.kind = kind;
    this.helper = helper;
    this.listener = listener;
  }

  @Override
  public final void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
    // Nothing happens once the helper is closed, as in the subscription half.
    if (helper.closed) {
      return;
    }
    boolean[] found = {false};
    if (billingResult.getResponseCode() == 0 && purchases != null) {
      for (Object purchase : purchases) {
        helper.acknowledgePurchase((Purchase) purchase, "INAPP", new PurchaseCallback(found, listener, 0));
      }
    } else {
      Log.e("CompraHelper", "queryPurchasesAsync INAPP falhou: " + billingResult.getDebugMessage());
    }

    // Depois verifica as assinaturas
    QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("subs").build();
    helper.billingClient.queryPurchasesAsync(params, new DispatchingCallback(helper, listener, found, 2));
  }
}
