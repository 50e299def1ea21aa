/*
 * Runnable that applies one purchase-screen UI change to a PurchaseActivity, picked by mode. Mode
 * 0 shows the trial-started dialog, 1 the pending-purchase dialog and 2 opens the
 * approved-purchase screen. Mode 3 fills in a one-time price, and any other value fills in a
 * subscription price. It touches views and dialogs, so it must run on the UI thread. The dialogs
 * it creates are stored on the activity, where mode 2 later looks for the pending dialog to close.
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
import com.melbenia.batterytemperature.Premium.PurchaseActivity;
import com.melbenia.batterytemperature.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import pricing.PeriodFormatter;

public final class PurchaseUiTask implements Runnable {

    public final int mode;
    public final PurchaseActivity activity;

    public PurchaseUiTask(PurchaseActivity currentActivity, int currentMode) {
        mode = currentMode;
        activity = currentActivity;
    }

    @Override
    public final void run() {

        switch (mode) {
            case 0: {
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity, 0);
                dialogBuilder.setTitle(R.string.sucesso_title);
                dialogBuilder.setMessage(R.string.seu_per_odo_de_teste_gr_tis_foi_iniciado_aproveite);
                DialogInterface.OnClickListener handler = new PurchaseDialogClickListener(activity, 1);
                dialogBuilder.setPositiveButton(R.string.OK, handler);
                activity.successDialog = dialogBuilder.create();


                // Not cancelable, so the OK button is the only way out, and its handler ends
                // billing and finishes the activity.
                activity.successDialog.setCancelable(false);
                Window dialogwindow = activity.successDialog.getWindow();
                // getWindow can return null, in which case the dialog is shown without the custom
                // background.
                if (dialogwindow != null) dialogwindow.setBackgroundDrawableResource(R.drawable.bg_dialog);

                activity.successDialog.show();

                return;
            }
            case 1: {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0);
                builder.setTitle(R.string.compra_pendente);
                builder.setMessage(R.string.sua_compra_est_sendo_processada);
                // Handler mode 0: pressing OK leaves the purchase screen while the purchase is
                // still pending.
                DialogInterface.OnClickListener handler = new PurchaseDialogClickListener(activity, 0);
                builder.setPositiveButton(R.string.OK, handler);
                activity.alertDialog = builder.create();
                activity.alertDialog.setCancelable(false);
                Window window = activity.alertDialog.getWindow();
                if (window != null) window.setBackgroundDrawableResource(R.drawable.bg_dialog);
                activity.alertDialog.show();
                return;
            }
            case 2: {
                // The pending dialog from mode 1 may never have been created or may already be
                // closed, so it is dismissed only when present and showing.
                if (activity.alertDialog != null) {
                    if (activity.alertDialog.isShowing()) activity.alertDialog.dismiss();
                }
                final Intent intent = new Intent(activity, ApprovedPurchaseModalActivity.class);
                // Started with request code 1, which the activity's result handling receives back
                // when the approved-purchase screen closes.
                activity.startActivityForResult(intent, 1);
                return;
            }
            case 3: {

                // One-time product: the text is the formatted price, a period and space, the
                // pagamento_unico string and a final period. For example, "$4.99" gives "$4.99. "
                // followed by that string and ".". getOneTimePurchaseOfferDetails must be non-null
                // for this mode.
                final String price = activity.productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                StringBuilder cashtext = new StringBuilder();
                cashtext.append(price);
                cashtext.append(". ");
                cashtext.append(activity.getString(R.string.pagamento_unico));
                // Once the text is set, the progress bar is hidden and the content shown. Unlike
                // the subscription case, the secondary text is hidden too.
                cashtext.append(".");
                ((TextView) activity.views.priceText).setText(cashtext.toString());

                ((ProgressBar) activity.views.progressBar).setVisibility(View.GONE);
                ((LinearLayout) activity.views.contentLayout).setVisibility(View.VISIBLE);
                ((TextView) activity.views.secondaryText).setVisibility(View.GONE);

                return;
            }
            default: {
                // Subscription text: firstChar and pendingCount go to PeriodFormatter for the
                // trial unit, and secondChar for the billing period. The label is priceLabel, a
                // slash, then that period.
                String timePeriod = PeriodFormatter.trialPeriodUnit(activity, activity.firstChar, activity.pendingCount);
                final String billingPeriod = PeriodFormatter.billingPeriodText(activity, activity.secondChar);
                final String textToBeShown = activity.priceLabel + "/" + billingPeriod;

                final String priceWithTimeText;
                // A trial line is added only for a positive pendingCount. For example, priceLabel
                // "$1.99", period text "month" and pendingCount 7 give "$1.99/month", a space, and
                // trial_period filled with 7 and the unit. With 0 the text stays "$1.99/month".
                if (activity.pendingCount > 0) {
                    String trialText = " " + activity.getString(R.string.trial_period, activity.pendingCount, timePeriod);//period free trial
                    priceWithTimeText = textToBeShown + trialText;
                } else {
                    priceWithTimeText = textToBeShown;
                }

                ((TextView) activity.views.priceText).setText(priceWithTimeText);

                ((ProgressBar) activity.views.progressBar).setVisibility(View.GONE);
                ((LinearLayout) activity.views.contentLayout).setVisibility(View.VISIBLE);
            }
        }
    }
}
