/*
 * Tests of sales screen 01 opened with "tipo" set to "splash_first_open", for SalesTestBase's
 * unpaid, online user. open keeps its ActivityController in a field, so a test can pause and
 * resume the screen or see that it was replaced. Purchases are arranged through BillingClient's
 * test hooks before the buy button is clicked. The cases are an empty catalogue, the free trial
 * through an interstitial, a completed subscription, a pending one completed on resume, and the
 * offline modal leading to the lifetime offer.
 */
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
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Sales screen 01 as opened on first start ("splash_first_open"). */
public class Venda01Test extends SalesTestBase {

    private ActivityController<VendaActivity_01> controller;

    private VendaActivity_01 open() {
        controller = Robolectric.buildActivity(VendaActivity_01.class,
                new Intent(app, VendaActivity_01.class).putExtra("tipo", "splash_first_open")).setup();
        idle();
        return controller.get();
    }

    @Test
    public void onlineWithoutProductsShowsTheNoConnectionDialog() {
        // Even online, an empty product catalogue brings up the no-connection dialog.
        BillingClient.clearCatalogue();
        open();
        assertTrue(dialogTexts(), dialogTexts().contains(str(R.string.sem_conex_o)));
    }

    @Test
    public void pricesAndTrialLayoutShowAndAnUnpaidBuyClosesThroughTheAd() {
        VendaActivity_01 activity = open();
        String screen = screenTexts(activity);
        // Prices are matched as "price + per-period string" in the screen's joined texts.
        assertTrue(screen, screen.contains("R$ 99,90" + str(R.string.barra_ano)));
        assertTrue(screen, screen.contains("R$ 9,90" + str(R.string.barra_semana)));
        assertEquals("R$ 119,90", activity.binding.priceLabel.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.freeTrialLayout.getVisibility());

        // Turning the trial switch on selects "semanal_teste_gratis", changes the button text and
        // shows the no-payment-now layout.
        activity.binding.switchTesteGratis.performClick();
        assertEquals(str(R.string.experimente_gr_tis), activity.binding.btnAvancar.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.layoutSemPagamentoAgora.getVisibility());
        assertEquals("semanal_teste_gratis", activity.selectedPlan);

        // No purchase is arranged, so the click runs the unpaid path: no premium, one interstitial
        // shown, then the free monitoring screen, and this screen finishes.
        activity.binding.btnAvancar.performClick();
        idle();
        assertFalse(prefs.getBoolean("premium", false));
        assertEquals(1, InterstitialAd.getShowCount());
        assertEquals(StartMonitoramentoGratisActivity.class.getName(), nextScreen(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void boughtSubscriptionMakesTheUserPremiumAndStartMovesOn() {
        VendaActivity_01 activity = open();
        Purchase purchase = purchase("nv_anual_2", Purchase.PurchaseState.PURCHASED, false);
        BillingClient.setTestFlowPurchase(purchase);
        // The annual card selects "nv_anual_2", which is stored under "sku_assinatura" once the
        // purchase succeeds.
        activity.binding.cardAnual.performClick();
        activity.binding.btnAvancar.performClick();
        idle();

        assertTrue(purchase.isAcknowledged());
        assertTrue(prefs.getBoolean("premium", false));
        assertEquals("nv_anual_2", prefs.getString("sku_assinatura", ""));
        assertTrue(dialogTexts(), dialogTexts().contains(str(R.string.sucesso)));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(StartMonitoramentoGratisActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void pendingPurchaseWaitsAndCompletesWhenTheScreenComesBack() {
        VendaActivity_01 activity = open();
        // A PENDING result shows the pending dialog and must not grant premium.
        BillingClient.setTestFlowPurchase(purchase("nv_semanal_2", Purchase.PurchaseState.PENDING, false));
        activity.binding.btnAvancar.performClick();
        idle();
        assertTrue(dialogTexts(), dialogTexts().contains(str(R.string.compra_pendente)));
        assertFalse(prefs.getBoolean("premium", false));

        // the payment clears while the user is away
        BillingClient.addTestPurchase(BillingClient.ProductType.SUBS,
                new Purchase(java.util.Collections.singletonList("nv_semanal_2"), Purchase.PurchaseState.PURCHASED, "paid", false));
        // Pausing and resuming makes the screen look at the purchase again, now paid, and it
        // completes it.
        controller.pause().resume();
        idle();
        assertTrue(prefs.getBoolean("premium", false));
        assertTrue(dialogTexts(), dialogTexts().contains(str(R.string.sucesso)));
    }

    @Test
    public void offlineModalOffersThePromoOnceOnlineAndItSells() {
        setOnline(false);
        VendaActivity_01 activity = open();
        // The button is fetched from the modal shown at open while offline; connectivity is
        // restored only before the click.
        View verOferta = latestDialog().findViewById(R.id.btn_ver_oferta);

        setOnline(true);
        verOferta.performClick();
        idle();
        // The controller now holds a different activity instance, so the offer replaced the screen
        // instead of updating it in place.
        assertTrue(controller.get() != activity);
        assertTrue(dialogTexts(), dialogTexts().contains("R$ 59,90. " + str(R.string.pagamento_unico)));

        // the promo's button buys the lifetime offer
        BillingClient.setTestFlowPurchase(purchase("nv_vitalicio", Purchase.PurchaseState.PURCHASED, false));
        // The promo dialog's button buys "nv_vitalicio", which is then stored as the subscription
        // product.
        latestDialog().findViewById(R.id.btn_obter_pro).performClick();
        idle();
        assertTrue(prefs.getBoolean("premium", false));
        assertEquals("nv_vitalicio", prefs.getString("sku_assinatura", ""));
    }
}
