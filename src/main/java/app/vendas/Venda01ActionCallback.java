package app.vendas;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;

/**
 * The first sales screen's twin of VendaActionCallback: once Mobile Ads is initialized, loads the
 * interstitial and starts the ad timeout. Codes 0 and 2 ask for personalized ads; 1 and any other
 * value ask for non-personalized ones ("npa").
 */
public final class Venda01ActionCallback
implements OnInitializationCompleteListener {

    public final int action;
    public final VendaActivity_01 activity;

    public Venda01ActionCallback(VendaActivity_01 activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        switch (this.action) {
            case 0: {
                this.activity.loadInterstitialAd(false);
                this.activity.startAdTimeout();
                return;
            }
            case 1: {
                this.activity.loadInterstitialAd(true);
                this.activity.startAdTimeout();
                return;
            }
            case 2: {
                this.activity.loadInterstitialAd(false);
                this.activity.startAdTimeout();
                return;
            }
            default: {
                this.activity.loadInterstitialAd(true);
                this.activity.startAdTimeout();
                return;
            }
        }
    }
}
