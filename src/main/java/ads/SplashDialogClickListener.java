package ads;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Window;

import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.Premium.PurchaseSplashActivity;
import com.melbenia.batterytemperature.R;

import app.receiver.g_2;
import n7.b_2;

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
                dialog.dismiss();

                b_2 dialogBuilder = new b_2(activity, 0);
                dialogBuilder.t(R.string.vers_o_gratuita);
                dialogBuilder.n(R.string.gostaria_de_experimentar_a_vers);
                DialogInterface.OnClickListener sairHandler = new SplashDialogClickListener(activity, 1);
                // negative button set directly on the builder's alert params
                g_2 alertParams = (g_2) dialogBuilder.b;
                alertParams.k = alertParams.a.getText(R.string.nao);
                ((g_2) dialogBuilder.b).l = sairHandler;
                DialogInterface.OnClickListener testHandler = new SplashDialogClickListener(activity, 2);
                dialogBuilder.q(R.string.sim, testHandler);
                Dialog frameDialog = dialogBuilder.g();
                Window framewindow = frameDialog.getWindow();
                framewindow.setBackgroundDrawableResource(R.drawable.bg_dialog);
                frameDialog.show();

                return;
            }
            case 1: {
                PurchaseSplashActivity.confirmExit(activity, dialog);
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

                activity.billingManager.b();
                dialog.dismiss();

                final Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
