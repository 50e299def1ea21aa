/*
 * Dialog button handler for the purchase splash screen, with behaviour chosen by mode. Mode 0
 * replaces the current dialog with a free-version offer whose buttons use mode 1 (leave through
 * exitAfterConfirm) and mode 2 (continue to the splash ad). Mode 3 closes the pending-purchase
 * dialog and continues to the splash ad. Any other mode, such as 4 from the trial-success dialog,
 * ends billing and opens MainActivity.
 */
package ads;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Window;

import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.Premium.PurchaseSplashActivity;
import com.melbenia.batterytemperature.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class SplashDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final PurchaseSplashActivity activity;

    public SplashDialogClickListener(PurchaseSplashActivity currentActivity, int currentMode) {
        mode = currentMode;
        activity = currentActivity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        switch (mode) {

            case 0: {
                // The first dialog is dismissed before the follow-up is built, so only one is on
                // screen.
                dialog.dismiss();

                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity, 0);
                dialogBuilder.setTitle(R.string.vers_o_gratuita);
                dialogBuilder.setMessage(R.string.gostaria_de_experimentar_a_vers);
                DialogInterface.OnClickListener sairHandler = new SplashDialogClickListener(activity, 1);
                // "não" confirms leaving
                dialogBuilder.setNegativeButton(R.string.nao, sairHandler);
                DialogInterface.OnClickListener testHandler = new SplashDialogClickListener(activity, 2);
                dialogBuilder.setPositiveButton(R.string.sim, testHandler);
                Dialog frameDialog = dialogBuilder.create();
                Window framewindow = frameDialog.getWindow();
                framewindow.setBackgroundDrawableResource(R.drawable.bg_dialog);
                frameDialog.show();

                return;
            }
            case 1: {
                // The dialog is passed to the activity's static exitAfterConfirm, which decides
                // how to leave.
                PurchaseSplashActivity.exitAfterConfirm(activity, dialog);
                return;
            }
            case 2: {
                dialog.dismiss();
                activity.goToSplashAd();
                return;
            }
            case 3: {//purchase pending
                dialog.dismiss();
                activity.goToSplashAd();
                return;
            }
            default: {

                // Billing is ended before leaving. MainActivity is started and this activity is
                // finished, so it is not kept on the back stack.
                activity.billingManager.endConnection();
                dialog.dismiss();

                final Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
