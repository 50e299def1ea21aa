/*
 * Runnable holding the splash-screen versions of the purchase UI changes, picked by mode;
 * PurchaseUpdateListener posts modes 0 to 2 with runOnUiThread. Mode 0 shows the pending dialog, 1
 * opens the approved-purchase screen and 2 shows the trial-started dialog. Mode 3 shows a one-time
 * price, and any other value a subscription price. The dialogs carry an entrar_no_app button wired
 * to SplashDialogClickListener and are stored on the activity, so mode 1 can close a pending
 * dialog. Unlike PurchaseUiTask, it also relabels the second button when no trial is offered.
 */
package ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melbenia.batterytemperature.Premium.ApprovedPurchaseModalActivity;
import com.melbenia.batterytemperature.Premium.PurchaseSplashActivity;
import com.melbenia.batterytemperature.R;
import com.google.android.material.button.MaterialButton;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import pricing.PeriodFormatter;

public final class SplashPurchaseUiTask implements Runnable {

    public final int mode;
    public final PurchaseSplashActivity activity;

    public SplashPurchaseUiTask(PurchaseSplashActivity currentActivity, int currentMode) {
        mode = currentMode;
        activity = currentActivity;
    }

    @Override
    public final void run() {

        switch (mode) {

            case 0: {

                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0);
                builder.setTitle(R.string.compra_pendente);
                builder.setMessage(R.string.sua_compra_est_sendo_processada);
                // Handler mode 3: entering the app while the purchase is pending goes on to the
                // splash ad.
                DialogInterface.OnClickListener handler = new SplashDialogClickListener(activity, 3);
                builder.setPositiveButton(R.string.entrar_no_app, handler);
                activity.alertDialog = builder.create();
                // Not cancelable, so the user has to press the button and its handler always runs.
                activity.alertDialog.setCancelable(false);
                Window window = activity.alertDialog.getWindow();
                if (window != null) window.setBackgroundDrawableResource(R.drawable.bg_dialog);
                activity.alertDialog.show();
                return;
            }

            case 1: {
                // Closes the pending dialog from mode 0 if it was created and is still showing
                // when the purchase is approved.
                if (activity.alertDialog != null) {
                    if (activity.alertDialog.isShowing()) activity.alertDialog.dismiss();
                }
                final Intent intent = new Intent(activity, ApprovedPurchaseModalActivity.class);
                // Request code 1 comes back to the activity's result handling when the
                // approved-purchase screen closes.
                activity.startActivityForResult(intent, 1);
                return;
            }

            case 2: {
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity, 0);
                dialogBuilder.setTitle(R.string.sucesso_title);
                dialogBuilder.setMessage(R.string.seu_per_odo_de_teste_gr_tis_foi_iniciado_aproveite);
                // Mode 4 reaches SplashDialogClickListener's default branch: end billing, open
                // MainActivity and finish this screen.
                DialogInterface.OnClickListener handler = new SplashDialogClickListener(activity, 4);
                dialogBuilder.setPositiveButton(R.string.entrar_no_app, handler);
                activity.successDialog = dialogBuilder.create();


                activity.successDialog.setCancelable(false);
                Window dialogwindow = activity.successDialog.getWindow();
                if (dialogwindow != null) dialogwindow.setBackgroundDrawableResource(R.drawable.bg_dialog);

                activity.successDialog.show();
                return;
            }

            case 3: {

                // One-time product: the second button gets the tornar_se_premium text. The price
                // text is built as in PurchaseUiTask, so "$4.99" gives "$4.99. ", then the
                // pagamento_unico string, then ".".
                String price = activity.productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();

                ((MaterialButton) activity.views.secondButton).setText(R.string.tornar_se_premium);
                StringBuilder cashtext = new StringBuilder();
                cashtext.append(price);
                cashtext.append(". ");
                cashtext.append(activity.getString(R.string.pagamento_unico));
                // After the text is set, the progress bar is hidden, the content shown and the
                // secondary text hidden.
                cashtext.append(".");
                ((TextView) activity.views.priceText).setText(cashtext.toString());

                ((ProgressBar) activity.views.progressBar).setVisibility(View.GONE);
                ((LinearLayout) activity.views.contentLayout).setVisibility(View.VISIBLE);
                ((TextView) activity.views.secondaryText).setVisibility(View.GONE);

                return;
            }

            default: {
                // Subscription text is built from priceLabel and the PeriodFormatter results as in
                // PurchaseUiTask. For example, "$1.99" with period text "month" gives
                // "$1.99/month".
                String timePeriod = PeriodFormatter.trialPeriodUnit(activity, activity.firstChar, activity.pendingCount);
                final String billingPeriod = PeriodFormatter.billingPeriodText(activity, activity.secondChar);
                final String textToBeShown = activity.priceLabel + "/" + billingPeriod;

                final String priceWithTimeText;
                // With pendingCount above 0, the trial text is appended and the second button
                // keeps its current text. At 0 or below, the button switches to tornar_se_premium
                // and the price stands alone.
                if (activity.pendingCount > 0) {
                    String trialText = " " + activity.getString(R.string.trial_period, activity.pendingCount, timePeriod);//period free trial
                    priceWithTimeText = textToBeShown + trialText;
                } else {
                    ((MaterialButton) activity.views.secondButton).setText(R.string.tornar_se_premium);
                    priceWithTimeText = textToBeShown;
                }

                ((TextView) activity.views.priceText).setText(priceWithTimeText);

                ((ProgressBar) activity.views.progressBar).setVisibility(View.GONE);
                ((LinearLayout) activity.views.contentLayout).setVisibility(View.VISIBLE);
            }
        }
    }
}
