/*
 * Button handler for the purchase screen's dialogs. Both modes end the billing connection, dismiss
 * the dialog and finish the activity. PurchaseUiTask passes 0 from the pending dialog and 1 from
 * the trial-success dialog.
 */
package ads;

import android.content.DialogInterface;

import com.melbenia.batterytemperature.Premium.PurchaseActivity;

public final class PurchaseDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final PurchaseActivity activity;

    public PurchaseDialogClickListener(PurchaseActivity currentActivity, int currentMode) {
        mode = currentMode;
        activity = currentActivity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                // The billing connection is ended before the activity finishes, so it is not left
                // open once the screen is gone.
                activity.billingManager.endConnection();
                dialog.dismiss();
                activity.finish();
                return;
            }
            default: {
                activity.billingManager.endConnection();
                dialog.dismiss();
                activity.finish();
            }
        }
    }
}
