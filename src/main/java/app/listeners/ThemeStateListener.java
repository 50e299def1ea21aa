/*
 * Billing state callback that posts a StartVerificationLogger carrying the result to the UI thread
 * of the held MainActivity.
 */
package app.listeners;

import com.melbenia.batterytemperature.MainActivity;
import holders.ActivityHolder;
import billing.BillingHelper;
import billing.StateCallback;

public final class ThemeStateListener implements StateCallback {
    public final ActivityHolder owner;

    public ThemeStateListener(ActivityHolder activityHolder) {
        this.owner = activityHolder;
    }

    @Override // billing.StateCallback
    public final void onResult(boolean z) {
        ActivityHolder activityHolder = this.owner;
        ((MainActivity) activityHolder.activity).runOnUiThread(new StartVerificationLogger(z));
        BillingHelper billingHelper = ((MainActivity) activityHolder.activity).purchaseHelper;
        // A fresh listener on the same holder is installed and checking is set to true, so the
        // helper holds a listener for a later result.
        billingHelper.l = new ThemeStateListener(activityHolder);
        billingHelper.checking = true;
    }
}
