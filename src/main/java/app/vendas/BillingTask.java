/*
 * Starts the Play Billing purchase flow for one product on the activity's UI thread, using two
 * hops of the same task.
 */
package app.vendas;

import com.android.billingclient.api.ProductDetails;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;

public final class BillingTask implements Runnable {
  public final int action;
  public final VendaActivity_01 activity;
  public final ProductDetails option;

  public BillingTask(VendaActivity_01 activity, ProductDetails option, int action) {
    this.action = action;
    this.activity = activity;
    this.option = option;
  }

  @Override
  public final void run() {
    int action = this.action;
    ProductDetails option = this.option;
    VendaActivity_01 activity = this.activity;
    switch (action) {
      // Action 0 posts a copy of this task with action 1 through runOnUiThread, so it can be
      // started from any thread; action 1, or any other value, calls launchBillingFlow directly on
      // whatever thread runs the task.
      case 0: {
        int state = VendaActivity_01.DEFAULT_STATE;
        activity.runOnUiThread(new BillingTask(activity, option, 1));
        return;
      }
      default: {
        int state = VendaActivity_01.DEFAULT_STATE;
        activity.launchBillingFlow(option);
        return;
      }
    }
  }
}
