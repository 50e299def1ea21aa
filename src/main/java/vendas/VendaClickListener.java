/*
 * Routes taps on the first sales screen to purchases, navigation and plan selection through the
 * VendaActivity_01 fields that the other vendas listeners also use (selectedPlan, selectedProduct,
 * proceedStarted, consentForm). Both purchase paths first check the connection and show a
 * no-internet alert instead when offline. Closing from most launch sources starts a consent-info
 * update, and its two callbacks, VendaDialogListener kinds 7 and 8, carry on from there. If that
 * request throws, navigateNext moves on at once. The radio buttons only perform a click on their
 * card.
 */
package vendas;

import android.content.Intent;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.android.billingclient.api.ProductDetails;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.R;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;

import app.listeners.DismissDialogListener;
import app.util.ActivityHelper;
import app.util.AppUtils;
import app.vendas.VendaDialogListener;

/**
 * Click handlers of the first sales screen (the twin of app.vendas.VendaClickListener): 0 buys the
 * selected plan, 1 closes or moves on, 2 to 4 are the lifetime, weekly and annual radio buttons
 * (they select their card), 5 shows the lifetime card ("mais opções"), any other value buys the
 * lifetime offer of the promo dialog.
 */
public final class VendaClickListener implements View.OnClickListener {
  /**
   * Fixed at construction; values outside 0 to 5 fall to the promo lifetime purchase.
   */
  public final int action;
  public final VendaActivity_01 activity;

  public VendaClickListener(VendaActivity_01 activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    int action = this.action;
    VendaActivity_01 activity = this.activity;
    switch (action) {
      case 0: {
        // Called on every buy tap, before the connection check, so it also runs when the purchase
        // is then refused.
        ActivityHelper.onUserAction(activity);
        if (!AppUtils.isConnected(activity)) {
          MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(activity, 0);
          alertDialogBuilder.setTitle(R.string.atencao);
          alertDialogBuilder.setMessage(R.string.sem_conex_o_com_a_internet_verifique_sua_conex_o_e_tente_novamente);
          alertDialogBuilder.setPositiveButton(R.string.entendi_alerta, new DismissDialogListener(2));
          alertDialogBuilder.setCancelable(true);
          // A dialog shown on a finishing or destroyed activity fails, so the alert is skipped
          // then.
          if (!activity.isFinishing() && !activity.isDestroyed()) {
            alertDialogBuilder.show();
          }
          return;
        }
        // selectedPlan picks the product: "anual" gives annualProduct, "semanal" gives
        // weeklyProduct, and "semanal_teste_gratis" gives weeklyTrialProduct. "vitalicio" gives
        // pendingProduct, not the lifetimeProduct that the promo buy uses.
        ProductDetails product;
        if (activity.selectedPlan.equals("anual")) {
          AppUtils.logEvent(activity, "venda_01_btn_ava_anual");
          product = activity.annualProduct;
        } else if (activity.selectedPlan.equals("semanal")) {
          AppUtils.logEvent(activity, "venda_01_btn_ava_semanal");
          product = activity.weeklyProduct;
        } else if (activity.selectedPlan.equals("semanal_teste_gratis")) {
          AppUtils.logEvent(activity, "venda_01_btn_ava_semanal_teste");
          product = activity.weeklyTrialProduct;
        } else if (activity.selectedPlan.equals("vitalicio")) {
          AppUtils.logEvent(activity, "venda_01_btn_ava_vitalicio");
          product = activity.pendingProduct;
        } else {
          // An unknown plan string logs nothing, buys nothing and leaves selectedProduct
          // unchanged.
          return;
        }
        activity.selectedProduct = product;
        activity.purchaseProduct(product);
        return;
      }
      case 1: {
        // "lista_incidentes", "menu" and "jornada" close the screen, "menu" opening MainActivity
        // first; every other source runs the consent check, then the ad, before moving on.
        if (!activity.launchSource.equals("lista_incidentes")) {
          if (activity.launchSource.equals("menu")) {
            activity.startActivity(new Intent(activity, MainActivity.class));
          } else if (!activity.launchSource.equals("jornada")) {
            // proceedStarted blocks a second tap from sending another consent request while one
            // is pending.
            if (activity.proceedStarted || activity.isFinishing() || activity.isDestroyed()) {
              return;
            }
            // The waiting dialog opens before the request, so it is already showing while the
            // consent callbacks run.
            activity.waitingDialog.show();
            // Set before the request, so the flag is also set when an exception sends the flow to
            // navigateNext.
            activity.proceedStarted = true;
            try {
              ConsentRequestParameters request = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
              activity.consentForm = UserMessagingPlatform.getConsentInformation(activity);
              activity.consentForm.requestConsentInfoUpdate(activity, request, new VendaDialogListener(activity, 7), new VendaDialogListener(activity, 8));
              return;
            } catch (Exception exception) {
              activity.navigateNext();
              return;
            }
          }
        }
        // Reached for "lista_incidentes", "jornada" and "menu"; for "menu", MainActivity was
        // started just before.
        activity.finish();
        return;
      }
      case 2: {
        activity.binding.cardVitalicio.performClick();
        return;
      }
      case 3: {
        activity.binding.cardSemanal.performClick();
        return;
      }
      case 4: {
        activity.binding.cardAnual.performClick();
        return;
      }
      case 5: {
        // Reveals the lifetime card and hides the "mais opções" button, so this action can be used
        // once per screen.
        activity.binding.cardVitalicio.setVisibility(View.VISIBLE);
        activity.binding.btnLayoutMaisOpcoesCardView.setVisibility(View.GONE);
        return;
      }
      default: {
        if (AppUtils.isConnected(activity)) {
          // promoDialog is null when no promo dialog was built; when it is set, it is dismissed
          // before billing starts.
          if (activity.promoDialog != null) {
            activity.promoDialog.dismiss();
          }
          activity.purchaseProduct(activity.lifetimeProduct);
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
