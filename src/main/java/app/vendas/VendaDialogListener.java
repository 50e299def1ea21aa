/*
 * Billing, consent and dialog callbacks for VendaActivity_01, each acting on that screen's shared
 * state: its preferences, main handler, billing client and purchase flag. Purchases from a query
 * or an update are passed one by one to the activity's handlePurchase. A successful
 * acknowledgement stores the subscription type and posts VendaUiTask step 0, and a first failure
 * schedules a single retry 2 s later. A failed consent update still initializes Mobile Ads. Dialog
 * buttons recreate the screen, close it, or move on to the next screen of the start flow.
 */
package app.vendas;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.melbenia.batterytemperature.CheckPermissionActivity;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.StartMonitoramentoGratisActivity;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;

import java.util.List;

import ads.ConsentFormCallback;
import app.tasks.ScreenTaskWithArgument;
import app.util.ActivityHelper;

/**
 * The first sales screen's twin of BillingCallbacks and VendaDialogClickListener: one object per
 * role, action picks the branch.
 * <ul>
 *   <li>purchase queries: 0 in-app, 1 subscriptions;</li>
 *   <li>purchases updated (the client's listener): 2;</li>
 *   <li>acknowledge: 5 first try (retried once through ScreenTaskWithArgument case 15), 6 the
 *   retry;</li>
 *   <li>consent info: 7 update succeeded, 8 update failed;</li>
 *   <li>dialog buttons: 1 recreate, 2 finish, 3 "Iniciar" after a purchase, any other value
 *   drops the billing client and recreates.</li>
 * </ul>
 */
public final class VendaDialogListener implements PurchasesUpdatedListener, PurchasesResponseListener,
    AcknowledgePurchaseResponseListener, ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener, DialogInterface.OnClickListener {
  /**
   * The same number means different things in different roles, e.g. 2 is the purchases-updated
   * listener but the finish button of a dialog.
   */
  public final int action;
  public final VendaActivity_01 activity;
  /** Only for the first acknowledge (action 5): what the retry sends again. */
  public final AcknowledgePurchaseParams params;

  /**
   * Used for every role except the first acknowledge, so params stays null; no branch other than
   * action 5 reads it.
   */
  public VendaDialogListener(VendaActivity_01 activity, int action) {
    this(activity, action, null);
  }

  public VendaDialogListener(VendaActivity_01 activity, int action, AcknowledgePurchaseParams params) {
    this.action = action;
    this.activity = activity;
    this.params = params;
  }

  @Override
  public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    VendaActivity_01 activity = this.activity;
    // code 0 is success: the subscription type is saved and the success step runs on the UI
    // thread.
    if (billingResult.getResponseCode() == 0) {
      Log.i("MyLog - VendaActivity 01", "Purchase acknowledged - agora voc\u00ea \u00e9 premium");
      activity.preferences.putString("tipo_assinatura", activity.subscriptionType);
      activity.runOnUiThread(new VendaUiTask(activity, 0));
      return;
    }
    // The retry is posted on mainHandler 2000 ms later and carries the same params, so the same
    // purchase is acknowledged again.
    if (action == 5) {
      Log.e("MyLog - VendaActivity 01", "acknowledgePurchase falhou, nova tentativa: " + billingResult.getDebugMessage());
      activity.mainHandler.postDelayed(new ScreenTaskWithArgument(15, activity, params), 2000L);
      return;
    }
    // Any other action, 6 in practice, is the retry, so a second failure is only logged and
    // nothing further is scheduled from here.
    Log.e("MyLog - VendaActivity 01", "Nova tentativa de acknowledgePurchase falhou: " + billingResult.getDebugMessage());
  }

  @Override
  public final void onPurchasesUpdated(BillingResult billingResult, List list) {
    VendaActivity_01 activity = this.activity;
    Log.i("MyLog - VendaActivity 01", "purchasesUpdatedListener " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
    int responseCode = billingResult.getResponseCode();
    // A success that comes with a null list falls through both checks and is logged as "other
    // error".
    if (responseCode == 0 && list != null) {
      for (Purchase purchase : (List<Purchase>) list) {
        Log.i("MyLog - VendaActivity 01", "purchase: " + purchase.getProducts() + " state: " + purchase.getPurchaseState() + " ack: " + purchase.isAcknowledged());
        activity.handlePurchase(purchase);
      }
      return;
    }
    // code 1 is the user cancelling: the screen is closed as if its close button was tapped.
    if (responseCode == 1) {
      Log.i("MyLog - VendaActivity 01", "billing error caused by a user cancelling the purchase flow");
      activity.runOnUiThread(() -> activity.binding.btnFechar.performClick());
      return;
    }
    Log.i("MyLog - VendaActivity 01", "billing other error");
  }

  @Override
  public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
    VendaActivity_01 activity = this.activity;
    // Used only in the log lines: action 0 names the in-app query, any other value the
    // subscription one.
    String type = action == 0 ? "in-app" : "assinatura";
    if (billingResult.getResponseCode() == 0) {
      if (list != null && !list.isEmpty()) {
        for (Purchase purchase : (List<Purchase>) list) {
          // The flag is read before each purchase, so if it is already set, or becomes set during
          // the loop, the remaining purchases of this list are skipped.
          if (activity.purchaseCompleted) {
            return;
          }
          activity.handlePurchase(purchase);
        }
        return;
      }
      Log.i("Billing", "Nenhuma compra " + type + " encontrada.");
    } else {
      Log.e("Billing", "Erro ao consultar " + type + ": " + billingResult.getDebugMessage());
    }
  }

  @Override
  public final void onConsentInfoUpdateSuccess() {
    // The form appears only when consent is still required; ConsentFormCallback kind 2 is told
    // when it closes.
    ActivityHelper.showConsentFormIfRequired(activity, new ConsentFormCallback(activity, 2));
  }

  @Override
  public final void onConsentInfoUpdateFailure(FormError formError) {
    VendaActivity_01 activity = this.activity;
    Log.w("gdpr", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
    // The UI step is posted first, and ad initialization below goes ahead despite the failure.
    activity.runOnUiThread(new ShowDialogTask(activity, 1));
    ConsentInformation consentInformation = activity.consentForm;
    Venda01ActionCallback callback;
    // a missing consent object counts as unable to request ads.
    if (consentInformation != null && consentInformation.canRequestAds()) {
      // The stored flag and the callback code stay paired: false with code 0 asks for personalized
      // ads, true with code 1 for non-personalized ones.
      activity.preferences.putBoolean("cannotRequestAds", false);
      callback = new Venda01ActionCallback(activity, 0);
    } else {
      activity.preferences.putBoolean("cannotRequestAds", true);
      callback = new Venda01ActionCallback(activity, 1);
    }
    MobileAds.initialize(activity, callback);
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    VendaActivity_01 activity = this.activity;
    switch (action) {
      case 1: {
        activity.recreate();
        return;
      }
      case 2: {
        activity.finish();
        return;
      }
      case 3: {
        activity.preferences.putBoolean("abrir_venda_activity", false);
        Intent intent;
        // Routing, checked in order: an unfinished tutorial goes to
        // StartMonitoramentoGratisActivity; a finished one with notification permission granted
        // goes to MainActivity; a finished one without it goes to CheckPermissionActivity.
        if (!activity.preferences.getBoolean("tutorial_inicial_finished")) {
          intent = new Intent(activity, StartMonitoramentoGratisActivity.class);
        } else if (ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
          intent = new Intent(activity, MainActivity.class);
        } else {
          intent = new Intent(activity, CheckPermissionActivity.class);
        }
        // CLEAR_TASK together with NEW_TASK starts the target as the only activity of its task, so
        // Back cannot return to this sales screen.
        activity.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        activity.finish();
        return;
      }
      default: {
        // The client is ended and set to null before recreating the screen, so the old connection
        // is not left open; with a null client the screen is only recreated.
        if (activity.billingClient != null) {
          activity.billingClient.endConnection();
          activity.billingClient = null;
        }
        activity.recreate();
        return;
      }
    }
  }
}
