package com.melbenia.batterytemperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_02;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Sales screen 02 as opened on first start ("splash_first_open"). */
public class Venda02Test extends SalesTestBase {

    private ActivityController<VendaActivity_02> controller;

    private VendaActivity_02 open() {
        controller = Robolectric.buildActivity(VendaActivity_02.class,
                new Intent(app, VendaActivity_02.class).putExtra("tipo", "splash_first_open")).setup();
        idle();
        return controller.get();
    }

    @Test
    public void onlineWithoutProductsShowsTheNoConnectionDialog() {
        BillingClient.clearCatalogue();
        open();
        assertTrue(dialogTexts(), dialogTexts().contains(str(R.string.sem_conex_o)));
    }

    @Test
    public void pricesAndFreeTrialShowAndAnUnpaidBuyClosesThroughTheAd() {
        VendaActivity_02 activity = open();
        assertEquals("R$ 99,90" + str(R.string.barra_ano), activity.binding.titleView.getText().toString());
        assertEquals(str(R.string.teste_gr_tis_de_3_dias_depois) + "R$ 9,90" + str(R.string.barra_semana),
                activity.binding.valueView.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.borderCard.getVisibility());
        assertEquals(str(R.string.iniciar_teste_gr_tis), activity.binding.actionButton.getText().toString());

        activity.binding.secondaryButton.performClick();
        idleFor(1);
        assertFalse(prefs.getBoolean("premium", false));
        assertEquals(1, InterstitialAd.getShowCount());
        assertEquals(StartMonitoramentoGratisActivity.class.getName(), nextScreen(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void boughtTrialSubscriptionMakesTheUserPremiumAndStartMovesOn() {
        VendaActivity_02 activity = open();
        Purchase purchase = purchase("nv_semanal_trial", Purchase.PurchaseState.PURCHASED, false);
        BillingClient.setTestFlowPurchase(purchase);
        activity.binding.actionButton.performClick();
        idle();

        assertTrue(purchase.isAcknowledged());
        assertTrue(prefs.getBoolean("premium", false));
        assertEquals("nv_semanal_trial", prefs.getString("sku_assinatura", ""));
        assertTrue(dialogTexts(), dialogTexts().contains(str(R.string.sucesso)));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(StartMonitoramentoGratisActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void offlineModalOffersThePromoOnceOnlineAndItSells() {
        setOnline(false);
        VendaActivity_02 activity = open();
        View verOferta = latestDialog().findViewById(R.id.btn_ver_oferta);

        setOnline(true);
        verOferta.performClick();
        idle();
        assertTrue(controller.get() != activity);
        assertTrue(dialogTexts(), dialogTexts().contains("R$ 59,90. " + str(R.string.pagamento_unico)));

        // the promo's button buys the lifetime offer
        BillingClient.setTestFlowPurchase(purchase("nv_vitalicio", Purchase.PurchaseState.PURCHASED, false));
        latestDialog().findViewById(R.id.btn_obter_pro).performClick();
        idle();
        assertTrue(prefs.getBoolean("premium", false));
        assertEquals("nv_vitalicio", prefs.getString("sku_assinatura", ""));
    }
}
