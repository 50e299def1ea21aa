/*
 * Routes Google Play Billing callbacks through one class. An acknowledge response marks the user
 * premium in a PrefsStore and reports to an optional StateCallback. A product-details response
 * fills product fields on VendaActivity_01 or VendaActivity_02, chosen by caseId. When all
 * required products are found, it posts a ScreenTask to the UI thread and starts a follow-up query
 * whose results go to a CallbackDispatcher. A purchases response acknowledges each returned
 * purchase, and clears the premium state when none was found.
 */
package app.support;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_02;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import billing.BillingHelper;
import billing.PurchaseCallback;
import billing.StateCallback;
import com.android.billingclient.api.BillingResult;
import app.callbacks.CallbackDispatcher;
import app.listeners.PrefsStore;
import app.billing.PurchaseHandler;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import app.util.AppUtils;
import app.tasks.ScreenTask;

/**
 * One object serves many callback interfaces. caseId picks the branch in each callback, and
 * the meaning of primary, payload and secondary differs per case.
 */
public final class DispatchingCallback implements AcknowledgePurchaseResponseListener, PurchasesResponseListener, ProductDetailsResponseListener {
    /**
     * Only onProductDetailsResponse reads this: 3 selects the VendaActivity_01 path, and every
     * other value selects the VendaActivity_02 path.
     */
    public final int caseId;
    /**
     * The callbacks cast primary, payload and secondary to different types, so the object must be
     * built with the types the invoked callback expects.
     */
    public final Object primary;
    public final Object payload;
    public final Object secondary;

    public DispatchingCallback(Object obj, Object obj2, Object obj3, int i) {
        this.caseId = i;
        this.primary = obj;
        this.payload = obj2;
        this.secondary = obj3;
    }
    /**
     * The listener is stored as payload, the runnable as primary and the params as secondary,
     * which is the layout onProductDetailsResponse reads back.
     */
    public DispatchingCallback(BillingClientStateListener listener, QueryProductDetailsParams params, Runnable runnable, int i) {
        this.caseId = i;
        this.payload = listener;
        this.primary = runnable;
        this.secondary = params;
    }



    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // For acknowledgements, primary holds the BillingHelper, payload the subscription type
        // string, and secondary the StateCallback, which may be null.
        BillingHelper helper = (BillingHelper) this.primary;
        StateCallback callback = (StateCallback) this.secondary;
        String subscriptionType = (String) this.payload;
        // Once the helper is closed, the result is dropped: no preference is written and the
        // callback is not invoked.
        if (helper.closed) {
            return;
        }
        // Response code 0 is the billing library's OK code; any other code is reported as failure
        // without touching stored preferences.
        if (billingResult.getResponseCode() == 0) {
            Log.i("CompraHelper", "Compra reconhecida (acknowledged) - usuário é premium agora.");
            PrefsStore prefsStore = helper.premiumStore;
            prefsStore.putBoolean2("premium", true);
            prefsStore.putString2("tipo_assinatura", subscriptionType);
            if (callback != null) {
                callback.onResult(true);
            }
        } else {
            Log.e("CompraHelper", "Erro ao dar acknowledge: " + billingResult.getDebugMessage());
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List list) {
        // Both branches follow the same flow and differ only in activity class, product fields,
        // ScreenTask code and CallbackDispatcher case.
        switch (this.caseId) {
            case 3:
                PurchaseHandler listener01 = (PurchaseHandler) this.payload;
                QueryProductDetailsParams params01 = (QueryProductDetailsParams) this.secondary;
                Runnable runnable01 = (Runnable) this.primary;
                System.out.println("debug venda01: Subscription query result: " + billingResult.getResponseCode());
                Log.i("MyLog - VendaActivity 01", "queryProductDetails for subscriptions");
                if (billingResult.getResponseCode() == 0) {
                    System.out.println("debug venda01: Starting subscription product details processing:");
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ProductDetails details = (ProductDetails) it.next();
                        System.out.println("debug venda01: pd: " + details.getProductId());
                        // An empty product id aborts the whole pass, so later items are not
                        // examined. Products already assigned earlier in the loop stay set on the
                        // activity.
                        if (details.getProductId().isEmpty()) {
                            AppUtils.logEvent((VendaActivity_01) listener01.activity, "NOK_queryProductDetailsAsync_NULL_pID_subs");
                            ((VendaActivity_01) listener01.activity).onProductsUnavailable();
                            return;
                        }
                        // Ids that match no SKU are skipped. If the same id appears twice, the
                        // later details object overwrites the earlier one.
                        if (details.getProductId().equals(((VendaActivity_01) listener01.activity).annualSku)) {
                            ((VendaActivity_01) listener01.activity).annualProduct = details;
                        } else if (details.getProductId().equals(((VendaActivity_01) listener01.activity).weeklySku)) {
                            ((VendaActivity_01) listener01.activity).weeklyProduct = details;
                        } else if (details.getProductId().equals(((VendaActivity_01) listener01.activity).weeklyTrialSku)) {
                            ((VendaActivity_01) listener01.activity).weeklyTrialProduct = details;
                        } else if (details.getProductId().equals(((VendaActivity_01) listener01.activity).annualTrialSku)) {
                            ((VendaActivity_01) listener01.activity).annualTrialProduct = details;
                        }
                    }
                    VendaActivity_01 activity01 = (VendaActivity_01) listener01.activity;
                    // The annual trial product is optional here. For example, a list containing
                    // annual, weekly and weekly-trial proceeds, while a list missing weekly ends
                    // in onProductsUnavailable.
                    if (activity01.annualProduct != null && activity01.weeklyProduct != null && activity01.weeklyTrialProduct != null) {
                        activity01.runOnUiThread(new ScreenTask(listener01, 13));
                        ((VendaActivity_01) listener01.activity).billingClient.queryProductDetailsAsync(params01, new CallbackDispatcher(4, listener01, runnable01));
                        return;
                    }
                    System.out.println("debug venda01: modal error: ");
                    ((VendaActivity_01) listener01.activity).onProductsUnavailable();
                    return;
                } else {
                    System.out.println("debug venda01: queryProductDetails for subscriptions: NOK");
                    AppUtils.logEvent((VendaActivity_01) listener01.activity, "NOK_queryProductDetailsAsync_subs");
                    ((VendaActivity_01) listener01.activity).onProductsUnavailable();
                    return;
                }
            default:
                // Default path: same roles for primary, payload and secondary, but the activity is
                // VendaActivity_02.
                PurchaseHandler listener02 = (PurchaseHandler) this.payload;
                QueryProductDetailsParams params02 = (QueryProductDetailsParams) this.secondary;
                Runnable runnable02 = (Runnable) this.primary;
                System.out.println("debug venda01: Subscription query result: " + billingResult.getResponseCode());
                Log.i("MyLog - VendaActivity 01", "queryProductDetails for subscriptions");
                if (billingResult.getResponseCode() == 0) {
                    System.out.println("debug venda01: Starting subscription product details processing:");
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ProductDetails details = (ProductDetails) it.next();
                        System.out.println("debug venda01: pd: " + details.getProductId());
                        if (details.getProductId().isEmpty()) {
                            AppUtils.logEvent((VendaActivity_02) listener02.activity, "NOK_queryProductDetailsAsync_NULL_pID_subs");
                            ((VendaActivity_02) listener02.activity).onProductsUnavailable();
                            return;
                        }
                        // Three SKUs are matched here, and all three are required by the check
                        // below.
                        if (details.getProductId().equals(((VendaActivity_02) listener02.activity).idSemanal)) {
                            ((VendaActivity_02) listener02.activity).weeklyProduct = details;
                        } else if (details.getProductId().equals(((VendaActivity_02) listener02.activity).idSemanalTrial)) {
                            ((VendaActivity_02) listener02.activity).trialProduct = details;
                        } else if (details.getProductId().equals(((VendaActivity_02) listener02.activity).idAnual)) {
                            ((VendaActivity_02) listener02.activity).annualProduct = details;
                        }
                    }
                    VendaActivity_02 activity02 = (VendaActivity_02) listener02.activity;
                    // For example, weekly and trial found but annual missing gives
                    // onProductsUnavailable instead of the follow-up query.
                    if (activity02.weeklyProduct != null && activity02.trialProduct != null && activity02.annualProduct != null) {
                        activity02.runOnUiThread(new ScreenTask(listener02, 16));
                        ((VendaActivity_02) listener02.activity).billingClient.queryProductDetailsAsync(params02, new CallbackDispatcher(6, listener02, runnable02));
                        return;
                    }
                    System.out.println("debug venda01: modal error: ");
                    ((VendaActivity_02) listener02.activity).onProductsUnavailable();
                    return;
                } else {
                    System.out.println("debug venda01: queryProductDetails for subscriptions: NOK");
                    AppUtils.logEvent((VendaActivity_02) listener02.activity, "NOK_queryProductDetailsAsync_subs");
                    ((VendaActivity_02) listener02.activity).onProductsUnavailable();
                    return;
                }
        }
    }





    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        // For purchase queries, primary holds the BillingHelper, payload the optional
        // StateCallback, and secondary a shared one-element boolean array.
        BillingHelper helper = (BillingHelper) this.primary;
        StateCallback callback = (StateCallback) this.payload;
        boolean[] alreadyFound = (boolean[]) this.secondary;
        if (helper.closed) {
            return;
        }
        // The one-element array lets each PurchaseCallback mark a found purchase by writing into
        // it.
        boolean[] found = {false};
        // A failed query, a null list and an empty list all skip acknowledgement and fall through
        // to the not-found check.
        if (billingResult.getResponseCode() == 0 && list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                // Each purchase is acknowledged as a subscription, with the shared found flag and
                // the caller's callback passed along.
                helper.acknowledgePurchase(purchase, "SUBS", new PurchaseCallback(found, callback, 1));
            }
        }
        // The check reads found[0] as soon as the loop returns, so it sees only writes made by
        // then. For example, an empty list with alreadyFound[0] false stores premium false and an
        // empty subscription type, then reports false.
        if (!found[0] && !alreadyFound[0]) {
            PrefsStore prefsStore = helper.premiumStore;
            prefsStore.putBoolean2("premium", false);
            prefsStore.putString2("tipo_assinatura", "");
            if (callback != null) {
                System.out.println("debug compra helper: nao encontrou nada");
                callback.onResult(false);
            }
        }
    }
}
