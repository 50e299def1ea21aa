package ads;

import com.melbenia.batterytemperature.Premium.IntersAdActivity;

public final class ProceedCallback implements z4.c_2 {
    public final int kind;
    public final IntersAdActivity activity;

    public ProceedCallback(IntersAdActivity intersAdActivity, int kind) {
        this.kind = kind;
        this.activity = intersAdActivity;
    }

    @Override
    public final void a() {
        IntersAdActivity intersAdActivity;
        switch (this.kind) {
            case 0:
                intersAdActivity = this.activity;
                intersAdActivity.loadInterstitialAd();
                break;
            default:
                intersAdActivity = this.activity;
                intersAdActivity.loadInterstitialAd();
                break;
        }
    }
}
