package holders;

import android.app.Activity;

/**
 * Hands the screen that asked for the premium verification to the billing callbacks
 * (PurchaseHandler kind 3, ThemeStateListener), which report the result back to it.
 */
public final class ActivityHolder {

    public Activity activity;
}
