/*
 * Receives Play Billing and consent callbacks for VendaActivity_02 and hands each result back to
 * that activity. One class serves five listener interfaces, and the action given at construction
 * changes behaviour only in onQueryPurchasesResponse; the other callbacks act the same for every
 * instance. Purchases go to activity.handlePurchase, and UI steps are queued through
 * runOnUiThread. Consent results decide whether ads may be requested before MobileAds is
 * initialised.
 */
package app.vendas;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import app.util.ActivityHelper;
import com.android.billingclient.api.Purchase;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_02;
import com.google.android.gms.ads.MobileAds;

import ads.ConsentFormCallback;

import java.util.List;

/**
 * Instances are made per use; VendaClickListener, for example, passes one with action 3 as the
 * consent-success listener and one with action 4 as the consent-failure listener.
 */
public final class BillingCallbacks implements PurchasesUpdatedListener,
PurchasesResponseListener,
ConsentInformation.OnConsentInfoUpdateSuccessListener,
ConsentInformation.OnConsentInfoUpdateFailureListener,
AcknowledgePurchaseResponseListener {
  /**
   * Selects the onQueryPurchasesResponse branch: 0 uses the in-app log messages and any other
   * value the subscription ones, while the purchase handling is identical.
   */
  public final int action;
  public final VendaActivity_02 activity;

  public BillingCallbacks(VendaActivity_02 activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    int state = VendaActivity_02.DEFAULT_STATE;
    VendaActivity_02 activity = this.activity;
    // Code 0 is BillingResponseCode.OK; only then is the subscription type saved under
    // tipo_assinatura and VendaActionRunnable action 3 queued on the UI thread, while a failed
    // retry only logs and leaves the stored type unchanged.
    if (billingResult.getResponseCode() == 0) {
      Log.i("MyLog - VendaActivity 01", "Purchase acknowledged na re-tentativa - agora voc\u00ea \u00e9 premium");
      activity.prefs.putString("tipo_assinatura", activity.subscriptionType);
      activity.runOnUiThread(new VendaActionRunnable(activity, 3));
      return;
    }
    Log.e("MyLog - VendaActivity 01", "Nova tentativa de acknowledgePurchase falhou: " + billingResult.getDebugMessage());
  }

  @Override
  public final void onPurchasesUpdated(BillingResult billingResult, List list) {
    int state = VendaActivity_02.DEFAULT_STATE;
    VendaActivity_02 activity = this.activity;
    Log.i("MyLog - VendaActivity 01", "purchasesUpdatedListener " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
    int responseCode = billingResult.getResponseCode();
    // On OK with a non-null list each purchase goes to handlePurchase in list order; an OK result
    // with a null list falls through to the "other error" log below.
    if (responseCode == 0 && list != null) {
      for (Purchase purchase : (List<Purchase>) list) {
        Log.i("MyLog - VendaActivity 01", "purchase: " + purchase.getProducts() + " state: " + purchase.getPurchaseState() + " ack: " + purchase.isAcknowledged());
        activity.handlePurchase(purchase);
      }
      return;
    }
    // Code 1 is USER_CANCELED, which queues VendaActionRunnable action 0 on the UI thread; every
    // other code is only logged.
    if (responseCode == 1) {
      Log.i("MyLog - VendaActivity 01", "billing error caused by a user cancelling the purchase flow");
      activity.runOnUiThread(new VendaActionRunnable(activity, 0));
      return;
    }
    Log.i("MyLog - VendaActivity 01", "billing other error");
  }

  @Override
  public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
    int action = this.action;
    VendaActivity_02 activity = this.activity;
    // Both branches keep the same rule: on OK, pendingPurchaseCompleted is checked before each
    // purchase, so once an earlier handlePurchase call sets it the loop stops. An OK result with a
    // null or empty list only logs, and a non-OK result logs its debug message.
    switch (action) {
      case 0: {
        int state = VendaActivity_02.DEFAULT_STATE;
        if (billingResult.getResponseCode() == 0) {
          if (list != null && !list.isEmpty()) {
            for (Purchase purchase : (List<Purchase>) list) {
              if (activity.pendingPurchaseCompleted) {
                return;
              }
              activity.handlePurchase(purchase);
            }
            return;
          }
          Log.i("Billing", "Nenhuma compra in-app encontrada.");
        } else {
          Log.e("Billing", "Erro ao consultar in-app: " + billingResult.getDebugMessage());
        }
        return;
      }
      default: {
        int state = VendaActivity_02.DEFAULT_STATE;
        if (billingResult.getResponseCode() == 0) {
          if (list != null && !list.isEmpty()) {
            for (Purchase purchase : (List<Purchase>) list) {
              if (activity.pendingPurchaseCompleted) {
                return;
              }
              activity.handlePurchase(purchase);
            }
            return;
          }
          Log.i("Billing", "Nenhuma compra de assinatura encontrada.");
        } else {
          Log.e("Billing", "Erro ao consultar subs: " + billingResult.getDebugMessage());
        }
        return;
      }
    }
  }

  @Override
  public final void onConsentInfoUpdateFailure(FormError consentError) {
    int state = VendaActivity_02.DEFAULT_STATE;
    VendaActivity_02 activity = this.activity;
    // Logs the error code and message, then queues VendaDialogShowRunnable action 1 on the UI
    // thread before the ads decision.
    Log.w("gdpr", String.format("%s: %s", Integer.valueOf(consentError.getErrorCode()), consentError.getMessage()));
    activity.runOnUiThread(new VendaDialogShowRunnable(activity, 1));
    // consentForm is the ConsentInformation that VendaClickListener stores just before
    // requestConsentInfoUpdate; a null value is treated as ads not allowed.
    ConsentInformation consentInformation = activity.consentForm;
    VendaActionCallback callback;
    // cannotRequestAds is stored as the negation of canRequestAds, and the callback action (0 when
    // allowed, 1 when not) carries the same decision into MobileAds initialisation.
    if (consentInformation != null && consentInformation.canRequestAds()) {
      activity.prefs.putBoolean("cannotRequestAds", false);
      System.out.println("teste splashad: consent error, mas canRequestAds true");
      callback = new VendaActionCallback(activity, 0);
    } else {
      System.out.println("teste splashad: consent error, cannotRequestAds (ou valor nulo)");
      activity.prefs.putBoolean("cannotRequestAds", true);
      callback = new VendaActionCallback(activity, 1);
    }
    // Both branches reach this call, so a consent error still initialises MobileAds; only the
    // callback differs.
    MobileAds.initialize(activity, callback);
  }

  @Override
  public final void onConsentInfoUpdateSuccess() {
    int state = VendaActivity_02.DEFAULT_STATE;
    VendaActivity_02 activity = this.activity;
    // On success the helper decides whether a consent form must be shown, and ConsentFormCallback
    // action 3 receives its outcome.
    ActivityHelper.showConsentFormIfRequired(activity, new ConsentFormCallback(activity, 3));
  }
}
