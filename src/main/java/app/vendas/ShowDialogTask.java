/*
 * Shows the activity's waitingDialog as non-cancellable; both action values do exactly the same.
 */
package app.vendas;

import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;

public final class ShowDialogTask implements Runnable {
  public final int action;
  public final VendaActivity_01 activity;

  public ShowDialogTask(VendaActivity_01 activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void run() {
    int action = this.action;
    VendaActivity_01 activity = this.activity;
    switch (action) {
      case 0: {
        // setCancelable runs even when the dialog is already visible, so back presses stop
        // dismissing it from this point.
        activity.waitingDialog.setCancelable(false);
        // isShowing prevents a second show call, and the finishing and destroyed checks keep the
        // dialog off a window that is going away, where show can throw a BadTokenException.
        if (!activity.waitingDialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
          activity.waitingDialog.show();
        }
        return;
      }
      default: {
        activity.waitingDialog.setCancelable(false);
        if (!activity.waitingDialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
          activity.waitingDialog.show();
        }
        return;
      }
    }
  }
}
