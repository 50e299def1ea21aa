/*
 * Closes the promo dialog and, when clickButton is true, passes the tap on to the buy button; both
 * action values run the same steps.
 */
package app.vendas;

import android.view.View;

import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;

public final class DismissClickListener implements View.OnClickListener {
  public final int action;
  public final VendaActivity_01 activity;
  public final boolean clickButton;

  public DismissClickListener(VendaActivity_01 activity, boolean clickButton, int action) {
    this.action = action;
    this.activity = activity;
    this.clickButton = clickButton;
  }

  @Override
  public final void onClick(View view) {
    int action = this.action;
    boolean clickButton = this.clickButton;
    VendaActivity_01 activity = this.activity;
    switch (action) {
      case 0: {
        activity.promoDialog.dismiss();
        if (clickButton) {
          // performClick fires the buy button's own click listener, so the dialog reuses whatever
          // a real tap on that button does; it runs after dismiss has been called.
          activity.binding.buyButton.performClick();
        }
        return;
      }
      default: {
        activity.promoDialog.dismiss();
        if (clickButton) {
          activity.binding.buyButton.performClick();
        }
        return;
      }
    }
  }
}
