/*
 * Shows the sales screen's loading dialog as non-cancelable, and both branches do the same thing.
 * show is skipped when the dialog is already up or the activity is finishing or destroyed, so
 * repeated posts do not open a second copy or touch a dead window.
 */
package app.vendas;

import com.melbenia.batterytemperature.VendasActivity.VendaActivity_02;

public final class VendaDialogShowRunnable implements Runnable {

    public final int action;
    public final VendaActivity_02 activity;

    public VendaDialogShowRunnable(VendaActivity_02 activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                this.activity.loadingDialog.setCancelable(false);
                if (!this.activity.loadingDialog.isShowing() && !this.activity.isFinishing() && !this.activity.isDestroyed()) this.activity.loadingDialog.show();
                return;
            }
            default: {
                this.activity.loadingDialog.setCancelable(false);
                if (!this.activity.loadingDialog.isShowing() && !this.activity.isFinishing() && !this.activity.isDestroyed()) this.activity.loadingDialog.show();
            }
        }
    }
}
