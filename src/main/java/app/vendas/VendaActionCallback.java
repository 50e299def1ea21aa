/*
 * Runs when the Google Mobile Ads SDK finishes initializing, passes the sales activity an ad-state
 * flag and then starts its ad timeout; the action code given to the constructor picks the flag.
 */
package app.vendas;

import com.melbenia.batterytemperature.VendasActivity.VendaActivity_02;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class VendaActionCallback
implements OnInitializationCompleteListener {

    public final int action;
    public final VendaActivity_02 activity;

    public VendaActionCallback(VendaActivity_02 activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // Codes 0 and 2 pass false, and code 1 and every other code pass true; each branch calls
        // updateAdState before startAdTimeout.
        switch (this.action) {
            case 0: {
                this.activity.updateAdState(false);
                this.activity.startAdTimeout();
                return;
            }
            case 1: {
                this.activity.updateAdState(true);
                this.activity.startAdTimeout();
                return;
            }
            case 2: {
                this.activity.updateAdState(false);
                this.activity.startAdTimeout();
                return;
            }
            default: {
                this.activity.updateAdState(true);
                this.activity.startAdTimeout();
                return;
            }
        }
    }
}
