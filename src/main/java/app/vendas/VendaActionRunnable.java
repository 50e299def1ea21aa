/*
 * Carries out one UI step of the sales screen, picked by the action code: clicking the icon view,
 * hiding or showing the pending-purchase dialog, recording a finished purchase, showing or hiding
 * the loading dialog, offering a retry after a connection error, leaving the screen, or filling
 * the price rows from the loaded products. Every step acts on fields of the owning
 * VendaActivity_02 (binding, dialogs, prefs, products), so those fields must be set before the
 * matching step runs. Step 7 queues step 8 to hide the loading dialog, and button taps in the
 * dialogs built here go to VendaDialogClickListener.
 */
package app.vendas;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melbenia.batterytemperature.CheckPermissionActivity;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.R;
import com.melbenia.batterytemperature.StartMonitoramentoGratisActivity;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_02;
import androidx.core.content.ContextCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.util.AppUtils;

public final class VendaActionRunnable implements Runnable {

    public final int action;
    public final VendaActivity_02 activity;

    public VendaActionRunnable(VendaActivity_02 activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                this.activity.binding.iconView.performClick();
                return;
            }
            case 1: {
                if ((this.activity.dialog != null) && this.activity.dialog.isShowing()) this.activity.dialog.dismiss();
                return;
            }
            case 2: {
                // A new dialog is built only when none is showing, so repeated pending notices do
                // not stack; the stored reference is the one that step 1 later dismisses.
                if (this.activity.dialog == null || !this.activity.dialog.isShowing()) {
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this.activity, 0);
                    dialogBuilder.setTitle(R.string.compra_pendente);
                    dialogBuilder.setMessage(R.string.sua_compra_est_sendo_processada);
                    this.activity.dialog = dialogBuilder.create();
                    this.activity.dialog.setCancelable(true);
                    // Skipped while the activity is finishing or destroyed, since a dialog cannot
                    // be attached to a window that is going away; the same guard recurs below.
                    if (!this.activity.isFinishing() && !this.activity.isDestroyed()) this.activity.dialog.show();
                }
                return;
            }
            case 3: {
                if ((this.activity.promocaoDialog != null) && this.activity.promocaoDialog.isShowing()) this.activity.promocaoDialog.dismiss();

                // Logging has its own try, so an error while building or sending the event does
                // not stop the premium flags below from being written.
                try {
                    Intent it = this.activity.getIntent();
                    String query;
                    StringBuilder builder;
                    // Example: tipo "menu" with a "btn" extra of "x" gives
                    // "compra_sucesso_src:menu_btn:x"; without the extra the event is
                    // "compra_sucesso_src:menu".
                    if (it != null && it.hasExtra("btn")) {
                        String button = it.getStringExtra("btn");
                        builder = new StringBuilder();
                        builder.append("compra_sucesso_src:");
                        builder.append(activity.tipo);
                        builder.append("_btn:");
                        builder.append(button);
                        query = builder.toString();
                    } else {
                        builder = new StringBuilder();
                        builder.append("compra_sucesso_src:");
                        builder.append(activity.tipo);
                        query = builder.toString();
                    }
                    AppUtils.logEvent(this.activity, query);
                } catch (Exception ignored) {}

                // Turns premium on and the limited and ad-period flags off in the trial manager's
                // prefs, and marks onboarding done and monitoring on in the activity prefs. These
                // writes come before the dialog, so they are kept even when the dialog is not
                // shown.
                this.activity.prefs.putBoolean("onboarding_completed", true);
                this.activity.trialManager.prefs.putBoolean("premium", true);
                this.activity.trialManager.prefs.putBoolean("limitado", false);
                this.activity.trialManager.prefs.putBoolean("em_periodo_anuncio", false);
                this.activity.prefs.putBoolean("status_monitoramento", true);

                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this.activity, 0);
                dialogBuilder.setTitle(R.string.sucesso);
                dialogBuilder.setMessage(R.string.parab_ns_voc_agora_pro);
                // The dialog cannot be cancelled, so this button is the only way out; its action 3
                // routes to the next screen in a cleared task.
                dialogBuilder.setPositiveButton(R.string.iniciar, new VendaDialogClickListener(this.activity, 3));
                dialogBuilder.setCancelable(false);
                if (!this.activity.isFinishing() && !this.activity.isDestroyed()) dialogBuilder.show();
                return;
            }
            case 4: {
                this.activity.loadingDialog.dismiss();
                return;
            }
            case 5: {
                // Connection error: offer to retry
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this.activity, 0);
                dialogBuilder.setTitle(R.string.sem_conex_o);
                dialogBuilder.setMessage(R.string.ocorreu_um_erro_por_favor_verifique_sua_conex_o_com_a_internet_e_tente_novamente);
                // Listener action 4 ends the billing connection and recreates the activity, which
                // rebuilds the screen.
                dialogBuilder.setPositiveButton(R.string.tentar_novamente, new VendaDialogClickListener(this.activity, 4));
                dialogBuilder.setCancelable(false);
                if (!this.activity.isFinishing() && !this.activity.isDestroyed()) dialogBuilder.show();
                return;
            }
            case 6: {
                // Same as VendaDialogShowRunnable: a non-cancelable loading dialog, shown once and
                // only while the activity is alive.
                this.activity.loadingDialog.setCancelable(false);
                if (!this.activity.loadingDialog.isShowing() && !this.activity.isFinishing() && !this.activity.isDestroyed()) this.activity.loadingDialog.show();
                return;
            }
            case 7: {
                if (activity.binding != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    // The activity sets exiting and queues the dismissal of the loading dialog
                    // before it clears the timeout handler; removeCallbacksAndMessages(null) drops
                    // every pending callback and message, so no queued timeout step runs after
                    // this.
                    activity.exiting = true;
                    activity.runOnUiThread(new VendaActionRunnable(activity, 8));

                    activity.timeoutHandler.removeCallbacksAndMessages(null);
                    // tipo must be non-null here. For "splash_first_open" the next screen is the
                    // first-use flow if the initial tutorial is unfinished, otherwise the main
                    // screen when notification permission is granted, otherwise the permission
                    // screen. "menu" and "splash" only finish the activity, and any other tipo
                    // returns without finishing.
                    if (activity.tipo.equals("splash_first_open")) {
                        System.out.println("debug log: chamei 1");
                        activity.startActivity(!activity.prefs.getBoolean("tutorial_inicial_finished") ?
                                new Intent(activity, StartMonitoramentoGratisActivity.class) :
                                ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == android.content.pm.PackageManager.PERMISSION_GRANTED ?
                                        new Intent(activity, MainActivity.class) :
                                        new Intent(activity, CheckPermissionActivity.class));
                    } else if (activity.tipo.equals("menu") || activity.tipo.equals("splash")) {
                        // No action
                    } else {
                        return;
                    }
                    activity.finish();
                }
                return;

            }
            case 8: {
                activity.loadingDialog.dismiss();
                return;
            }
            default: {
                // The loading bar is hidden and the rows are shown before the prices are read, so
                // the rows stay visible even when the catch below runs.
                activity.binding.loadingBar.setVisibility(View.GONE);
                activity.binding.rowLayout.setVisibility(View.VISIBLE);

                try {

                    // Each price comes from the first offer's first pricing phase. An empty list
                    // throws, and the outer catch shows the "sem conexão" dialog (step 5).
                    String precoAnual = activity.annualProduct.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                    String precoSemanal = activity.weeklyProduct.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                    // Only verifies that this product has a price
                    String precoVitalicio = activity.trialProduct.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();

                    // Example: a formatted annual price of "$9.99" is shown as "$9.99" followed by
                    // the barra_ano string.
                    activity.binding.titleView.setText(precoAnual + activity.getString(R.string.barra_ano));
                    activity.binding.subtitleView.setText(precoSemanal + activity.getString(R.string.barra_semana));

                    if (activity.freeTrial) {
                        // When freeTrial is set, the trial prefix text goes before the weekly
                        // price; otherwise only the weekly price is shown.
                        activity.binding.valueView.setText(activity.getString(R.string.teste_gr_tis_de_3_dias_depois) + precoSemanal + activity.getString(R.string.barra_semana));
                    } else {
                        activity.binding.valueView.setText(precoSemanal + activity.getString(R.string.barra_semana));
                    }

                    try {

                        // The lifetime price comes from a one-time offer, and
                        // getOneTimePurchaseOfferDetails returns null for subscription products.
                        // Any failure here goes to the inner catch, which leaves the subscription
                        // prices already shown.
                        activity.pendingSku = activity.productVitalicio.getOneTimePurchaseOfferDetails().getFormattedPrice();
                        System.out.println("debug precoVitalicio: " + activity.pendingSku);

                        // mostrar_desconto_internet is a one-shot flag set by
                        // VendaOfferClickListener; it is cleared before the promotion is shown, so
                        // the promotion appears once each time the flag is set.
                        if (activity.prefs.getBoolean("mostrar_desconto_internet")) {
                            activity.prefs.putBoolean("mostrar_desconto_internet", false);
                            activity.showPromocaoVitalicio(activity.pendingSku);
                        }

                    } catch (Exception e) {
                        System.out.println("debug precoVitalicio: " + e.getMessage());
                    }
                } catch (Exception e) {
                    activity.onProductsUnavailable();
                }
                return;
            }
        }
    }
}
