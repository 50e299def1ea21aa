/*
 * Carries out the UI steps of VendaActivity_01's sales flow, with the step chosen by action. The
 * steps record a successful purchase, show or dismiss the loading, pending and waiting dialogs,
 * report a connection error, leave the screen, and, by default, fill in prices once products have
 * loaded. All steps share the activity's dialogs and preference stores, and step 6 queues step 7
 * itself.
 */
package app.vendas;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.effects.FadeInTask;
import app.util.AppUtils;
import app.viewtree.PreDrawAction;
import com.melbenia.batterytemperature.CheckPermissionActivity;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.R;
import com.melbenia.batterytemperature.StartMonitoramentoGratisActivity;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Runs one of the UI steps of the sales screen, selected by {@code action}.
 */
public final class VendaUiTask implements Runnable {
  public final int action;
  public final VendaActivity_01 activity;

  public VendaUiTask(VendaActivity_01 activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void run() {
    int action = this.action;
    VendaActivity_01 activity = this.activity;
    switch (action) {
      case 0: {
        // Purchase success: the purchase time is stored as epoch milliseconds from Calendar.
        activity.preferences.putLong("data_compra_premium", Calendar.getInstance().getTimeInMillis());
        Dialog dialog = activity.promoDialog;
        if (dialog != null && dialog.isShowing()) {
          activity.promoDialog.dismiss();
        }
        try {
          Intent intent = activity.getIntent();
          String eventName;
          // Event name example: launchSource "menu" with extra btn "promo" gives
          // "compra_sucesso_src:menu_btn:promo"; without the extra it is
          // "compra_sucesso_src:menu".
          if (intent != null && intent.hasExtra("btn")) {
            String button = intent.getStringExtra("btn");
            eventName = "compra_sucesso_src:" + activity.launchSource + "_btn:" + button;
          } else {
            eventName = "compra_sucesso_src:" + activity.launchSource;
          }
          AppUtils.logEvent(activity, eventName);
        } catch (Exception exception) {
          // a failed analytics event must not block the purchase flow
        }
        // Premium state goes to two stores: activity.preferences for onboarding and monitoring,
        // and trialManager.prefs for premium, limitado and em_periodo_anuncio.
        activity.preferences.putBoolean("onboarding_completed", true);
        activity.trialManager.prefs.putBoolean("premium", true);
        activity.trialManager.prefs.putBoolean("limitado", false);
        activity.trialManager.prefs.putBoolean("em_periodo_anuncio", false);
        activity.preferences.putBoolean("status_monitoramento", true);
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(activity, 0);
        alertDialogBuilder.setTitle(R.string.sucesso);
        alertDialogBuilder.setMessage(R.string.parab_ns_voc_agora_pro);
        alertDialogBuilder.setPositiveButton(R.string.iniciar, new VendaDialogListener(activity, 3));
        // Not cancellable, so the only way out is the iniciar button handled by
        // VendaDialogListener action 3; the state above is saved even when the activity is
        // finishing and the dialog is skipped.
        alertDialogBuilder.setCancelable(false);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
          alertDialogBuilder.show();
        }
        return;
      }
      case 1: {
        Dialog dialog = activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
          activity.loadingDialog.dismiss();
        }
        return;
      }
      case 2: {
        Dialog dialog = activity.loadingDialog;
        // A new pending-purchase dialog replaces loadingDialog only when none is showing, so
        // repeated calls don't stack dialogs, and step 1 later dismisses this replacement.
        if (dialog == null || !dialog.isShowing()) {
          MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(activity, 0);
          alertDialogBuilder.setTitle(R.string.compra_pendente);
          alertDialogBuilder.setMessage(R.string.sua_compra_est_sendo_processada);
          activity.loadingDialog = alertDialogBuilder.create();
          activity.loadingDialog.setCancelable(true);
          if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.loadingDialog.show();
          }
        }
        return;
      }
      case 3: {
        // Steps 3 and 7 are the same: dismiss waitingDialog without checking whether it is
        // showing.
        activity.waitingDialog.dismiss();
        return;
      }
      case 4: {
        int state = VendaActivity_01.DEFAULT_STATE;
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(activity, 0);
        alertDialogBuilder.setTitle(R.string.sem_conex_o);
        alertDialogBuilder.setMessage(R.string.ocorreu_um_erro_por_favor_verifique_sua_conex_o_com_a_internet_e_tente_novamente);
        // The retry button is handled by VendaDialogListener action 4, and the dialog cannot be
        // cancelled.
        alertDialogBuilder.setPositiveButton(R.string.tentar_novamente, new VendaDialogListener(activity, 4));
        alertDialogBuilder.setCancelable(false);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
          alertDialogBuilder.show();
        }
        return;
      }
      case 5: {
        // Same as ShowDialogTask: shows waitingDialog once, non-cancellable, only on a live
        // activity.
        activity.waitingDialog.setCancelable(false);
        if (!activity.waitingDialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
          activity.waitingDialog.show();
        }
        return;
      }
      case 6: {
        // Stops when the view binding is gone or the activity is closing.
        if (activity.binding == null || activity.isFinishing() || activity.isDestroyed()) return;
        activity.navigated = true;
        activity.runOnUiThread(new VendaUiTask(activity, 7));
        // All pending timeoutHandler callbacks and messages are dropped so a queued timeout
        // doesn't act after this navigation.
        activity.timeoutHandler.removeCallbacksAndMessages(null);
        if (activity.launchSource.equals("splash_first_open")) {
          System.out.println("debug log: chamei 1");
          // First-open routing: tutorial finished with POST_NOTIFICATIONS granted (0 is
          // PERMISSION_GRANTED) opens MainActivity; finished without it opens
          // CheckPermissionActivity; not finished opens StartMonitoramentoGratisActivity.
          if (activity.preferences.getBoolean("tutorial_inicial_finished")) {
            if (ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == 0) {
              Intent intent = new Intent(activity, MainActivity.class);
              activity.startActivity(intent);
            } else {
              activity.startActivity(new Intent(activity, CheckPermissionActivity.class));
            }
          } else {
            activity.startActivity(new Intent(activity, StartMonitoramentoGratisActivity.class));
          }
        } else if (!activity.launchSource.equals("menu") && !activity.launchSource.equals("splash")) {
          return;
        }
        activity.finish();
        return;
      }
      case 7: {
        activity.waitingDialog.dismiss();
        return;
      }
      default: {
        // 8 is View.GONE. Each item is made transparent and its FadeInTask posted with a delay
        // growing by 1000 ms, so three items start at 0, 1000 and 2000 ms.
        activity.binding.loadingView.setVisibility(8);
        long delay = 0L;
        // reveal the premium items one after another
        for (View view : (ArrayList<View>) activity.premiumItemViews) {
          view.setAlpha(0.0f);
          view.postDelayed(new FadeInTask(view, 1000L, 0), delay);
          delay += 1000L;
        }
        View root = activity.binding.root;
        root.getViewTreeObserver().addOnPreDrawListener(new PreDrawAction(root, 2));
        try {
          // Each price comes from the first pricing phase of the first offer; a missing offer or
          // phase throws, and the outer catch calls hideLoading, so no price text is set unless
          // all three lookups succeed.
          String annualPrice = activity.annualProduct.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
          String weeklyPrice = activity.weeklyProduct.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
          // fails like the lookups above when the trial product has no offer
          activity.weeklyTrialProduct.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getClass();
          activity.binding.annualPrice.setText(annualPrice + activity.getString(R.string.barra_ano));
          activity.binding.weeklyPrice.setText(weeklyPrice + activity.getString(R.string.barra_semana));
          // Captured only while empty, so annualPriceText keeps the first annual label and later
          // runs of this step don't overwrite it.
          if (activity.annualPriceText.isEmpty()) {
            activity.annualPriceText = activity.binding.annualPrice.getText().toString();
          }
          activity.updateWeeklyPrice(activity.binding.annualPerWeekPrice, activity.annualProduct.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0));
          try {
            // A failure in the lifetime or pending price lookups only logs, keeping the
            // subscription prices already set and skipping the promo check.
            activity.cachedPrice = activity.lifetimeProduct.getOneTimePurchaseOfferDetails().getFormattedPrice();
            String pendingPrice = activity.pendingProduct.getOneTimePurchaseOfferDetails().getFormattedPrice();
            activity.binding.priceLabel.setText(pendingPrice);
            System.out.println("debug precoVitalicio: " + activity.cachedPrice);
            // The flag set by DialogClickListener is cleared before showing, so each time it is
            // set yields one promo dialog with the lifetime price.
            if (activity.preferences.getBoolean("mostrar_desconto_internet")) {
              activity.preferences.putBoolean("mostrar_desconto_internet", false);
              activity.showPromoDialog(activity.cachedPrice, false);
            }
          }
          catch (Exception exception) {
            System.out.println("debug precoVitalicio: " + exception.getMessage());
          }
        }
        catch (Exception exception) {
          activity.hideLoading();
        }
        return;
      }
    }
  }
}
