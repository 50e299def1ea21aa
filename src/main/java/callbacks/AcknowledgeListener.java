package callbacks;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_02;

import app.tasks.ScreenTaskWithArgument;
import app.vendas.VendaActionRunnable;

/**
 * First acknowledge of a purchase on the second sales screen (kind 5). Success saves the
 * subscription type and runs the success step; a failure retries once, 2 s later, through
 * ScreenTaskWithArgument case 16, whose answer goes to BillingCallbacks action 5.
 */
public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final int kind;
    public final VendaActivity_02 activity;
    public final AcknowledgePurchaseParams params;

    public AcknowledgeListener(int kind, VendaActivity_02 activity, AcknowledgePurchaseParams params) {
        this.kind = kind;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        VendaActivity_02 activity = this.activity;
        if (billingResult.getResponseCode() == 0) {
            Log.i("MyLog - VendaActivity 01", "Purchase acknowledged - agora voc\u00ea \u00e9 premium");
            activity.prefs.putString("tipo_assinatura", activity.subscriptionType);
            activity.runOnUiThread(new VendaActionRunnable(activity, 3));
            return;
        }
        Log.e("MyLog - VendaActivity 01", "acknowledgePurchase falhou, nova tentativa: " + billingResult.getDebugMessage());
        activity.handler.postDelayed(new ScreenTaskWithArgument(16, activity, params), 2000L);
    }
}
