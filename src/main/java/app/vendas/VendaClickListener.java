/*
 * Routes clicks on VendaActivity_02's controls by action. 0 buys the selected subscription plan, 1
 * closes the screen or starts the consent flow depending on tipo, 2 forwards to the action button,
 * and any other value buys the lifetime product. Both purchase paths check connectivity first and
 * show a dismissible warning when offline. The consent path hands its results to BillingCallbacks.
 */
package app.vendas;

import android.content.Intent;
import android.view.View;

import app.listeners.DismissDialogListener;
import com.android.billingclient.api.ProductDetails;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.util.ActivityHelper;
import app.util.AppUtils;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.R;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_02;

public final class VendaClickListener implements View.OnClickListener {
  public final int action;
  public final VendaActivity_02 activity;

  public VendaClickListener(VendaActivity_02 activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    int action = this.action;
    VendaActivity_02 activity = this.activity;
    switch (action) {
      case 0: {
        int state = VendaActivity_02.DEFAULT_STATE;
        // onUserAction is called before the connectivity check, so it runs on every tap, online or
        // not.
        ActivityHelper.onUserAction(activity);
        if (!AppUtils.isConnected(activity)) {
          MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(activity, 0);
          alertDialogBuilder.setTitle(R.string.atencao);
          alertDialogBuilder.setMessage(R.string.sem_conex_o_com_a_internet_verifique_sua_conex_o_e_tente_novamente);
          alertDialogBuilder.setPositiveButton(R.string.entendi_alerta, new DismissDialogListener(2));
          alertDialogBuilder.setCancelable(true);
          // Only the show call is guarded; the builder is created either way.
          if (!activity.isFinishing() && !activity.isDestroyed()) {
            alertDialogBuilder.show();
          }
        } else {
          ProductDetails product;
          // selectedPlan picks both the analytics event and the product: "anual" gives
          // annualProduct, "semanal" weeklyProduct and "semanal_teste_gratis" trialProduct; any
          // other value returns without logging or starting a purchase.
          if (activity.selectedPlan.equals("anual")) {
            AppUtils.logEvent(activity, "venda_01_btn_ava_anual");
            product = activity.annualProduct;
          } else if (activity.selectedPlan.equals("semanal")) {
            AppUtils.logEvent(activity, "venda_01_btn_ava_semanal");
            product = activity.weeklyProduct;
          } else {
            if (!activity.selectedPlan.equals("semanal_teste_gratis")) {
              return;
            }
            AppUtils.logEvent(activity, "venda_01_btn_ava_semanal_teste");
            product = activity.trialProduct;
          }
          activity.startPurchase(product);
        }
        return;
      }
      case 1: {
        // tipo "lista_incidentes" and "jornada" just finish; "menu" opens MainActivity and then
        // finishes; every other value runs the consent flow below and keeps the activity open.
        if (!activity.tipo.equals("lista_incidentes")) {
          if (activity.tipo.equals("menu")) {
            activity.startActivity(new Intent(activity, MainActivity.class));
          } else if (!activity.tipo.equals("jornada")) {
            // flowStarted blocks a second tap from sending another consent request while one is
            // pending.
            if (activity.flowStarted || activity.isFinishing() || activity.isDestroyed()) {
              return;
            }
            // flowStarted is set after the dialog is shown and is not cleared on either path
            // below.
            activity.loadingDialog.show();
            activity.flowStarted = true;
            try {
              ConsentRequestParameters.Builder paramsBuilder = new ConsentRequestParameters.Builder();
              paramsBuilder.setTagForUnderAgeOfConsent(false);
              // The ConsentInformation is saved in consentForm before the request so the failure
              // callback can ask canRequestAds; BillingCallbacks actions 3 and 4 are the success
              // and failure listeners.
              ConsentRequestParameters request = paramsBuilder.build();
              (activity.consentForm = UserMessagingPlatform.getConsentInformation(activity)).requestConsentInfoUpdate(activity, request, new BillingCallbacks(activity, 3), new BillingCallbacks(activity, 4));
              return;
            }
            catch (Exception exception) {
              // If building or sending the request throws, consent is skipped and openNextScreen
              // moves on directly.
              activity.openNextScreen();
              return;
            }
          }
        }
        activity.finish();
        return;
      }
      case 2: {
        // Delegates to actionButton's click handling, so both controls share one code path.
        activity.binding.actionButton.performClick();
        return;
      }
      default: {
        int state = VendaActivity_02.DEFAULT_STATE;
        // The lifetime purchase skips action 0's plan choice and analytics event, and shows its
        // offline alert without checking whether the activity is finishing.
        if (AppUtils.isConnected(activity)) {
          activity.startPurchase(activity.productVitalicio);
        } else {
          MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(activity, 0);
          alertDialogBuilder.setTitle(R.string.atencao);
          alertDialogBuilder.setMessage(R.string.sem_conex_o_com_a_internet_verifique_sua_conex_o_e_tente_novamente);
          alertDialogBuilder.setCancelable(true);
          alertDialogBuilder.setPositiveButton(R.string.entendi, new DismissDialogListener(3));
          alertDialogBuilder.show();
        }
        return;
      }
    }
  }
}
