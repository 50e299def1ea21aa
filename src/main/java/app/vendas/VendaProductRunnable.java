/*
 * Starts the purchase flow for one product. Action 0 only re-posts the runnable with action 1
 * through runOnUiThread, so it can be called from any thread and the billing flow still starts on
 * the main thread.
 */
package app.vendas;

import com.melbenia.batterytemperature.VendasActivity.VendaActivity_02;
import com.android.billingclient.api.ProductDetails;

public final class VendaProductRunnable implements Runnable {

    public final int action;
    public final VendaActivity_02 activity;
    public final ProductDetails product;

    public VendaProductRunnable(VendaActivity_02 activity, ProductDetails product, int action) {
        this.action = action;
        this.activity = activity;
        this.product = product;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                activity.runOnUiThread(new VendaProductRunnable(this.activity, this.product, 1));
                return;
            }
            default: {
                activity.startBillingFlow(this.product);
                return;
            }
        }
    }
}
