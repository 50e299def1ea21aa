package app.receiver;

import com.melbenia.batterytemperature.VendaPremiumActivity;

import app.listeners.PremiumPurchaseUiRunnable;

/**
 * A task posted for later on a screen's handler. The only kind posted is 19: the 5 s wait for a
 * pending purchase on VendaPremiumActivity. If the progress dialog is still showing by then, it is
 * closed and the payment error dialog is shown.
 */
public final class DelayedActivityRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedActivityRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        VendaPremiumActivity activity = (VendaPremiumActivity) this.target;
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
            activity.runOnUiThread(new PremiumPurchaseUiRunnable(activity, 2));
        }

    }
}
