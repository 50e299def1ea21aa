/*
 * Tests of the premium offer and the purchase screens, each opened by an explicit intent. Each
 * sales test clicks buy twice. The first click has no purchase arranged and must leave "premium"
 * false. Then BillingClient.setTestFlowPurchase arranges a purchased result and the second click
 * must grant premium. The two purchase screens then start the approved-purchase modal.
 * approveModal checks that modal, closes it with OK and feeds RESULT_OK back to the screen, whose
 * reaction the test asserts.
 */
package com.melbenia.batterytemperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.melbenia.batterytemperature.Premium.ApprovedPurchaseModalActivity;
import com.melbenia.batterytemperature.Premium.PurchaseActivity;
import com.melbenia.batterytemperature.Premium.PurchaseSplashActivity;
import com.melbenia.batterytemperature.Premium.SplashAdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The premium offer and the legacy purchase screens, each opened by its intent. */
public class PremiumScreensTest extends SalesTestBase {

    private <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
        // Work posted to the main looper during setup runs here, before the test reads the
        // screen's views or dialogs.
        idle();
        return activity;
    }

    /** The approved-purchase modal the screen opened for request 1: OK closes it with its result. */
    private void approveModal(Activity screen) {
        // The started-for-result record is consumed here, so approveModal must be called once for
        // each modal the screen starts.
        ShadowActivity.IntentForResult modal = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ApprovedPurchaseModalActivity.class.getName(), modal.intent.getComponent().getClassName());
        assertEquals(1, modal.requestCode);
        Activity approved = Robolectric.buildActivity(ApprovedPurchaseModalActivity.class, modal.intent).setup().get();
        approved.findViewById(R.id.ok).performClick();
        assertTrue(approved.isFinishing());
        // receiveResult hands RESULT_OK for the modal's intent back to the opening screen, as if
        // the modal had returned.
        shadowOf(screen).receiveResult(modal.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void premiumOfferShowsItsPriceBuysUnpaidAndGrantsPremiumOnPurchase() {
        VendaPremiumActivity activity = open(VendaPremiumActivity.class);
        assertEquals("R$ 9,90", activity.binding.priceText.getText().toString());

        activity.binding.buyButton.performClick();
        idle();
        // With nothing arranged, the buy flow ends without a purchase, so premium must still be
        // false.
        assertFalse(prefs.getBoolean("premium", false));

        // The purchase starts unacknowledged, so the isAcknowledged check after the click proves
        // the screen acknowledged it.
        Purchase purchase = purchase("mensal_promotion", Purchase.PurchaseState.PURCHASED, false);
        BillingClient.setTestFlowPurchase(purchase);
        activity.binding.buyButton.performClick();
        idle();
        assertTrue(purchase.isAcknowledged());
        assertTrue(prefs.getBoolean("premium", false));
        assertTrue(dialogTexts(), dialogTexts().contains(str(R.string.parabens_voce_agora_premium)));
    }

    @Test
    public void premiumOfferOfflineSaysSo() {
        // Connectivity is set before open because the offline message is expected as soon as the
        // screen has started.
        setOnline(false);
        open(VendaPremiumActivity.class);
        assertTrue(dialogTexts(), dialogTexts().contains(
                str(R.string.sem_conex_o_com_a_internet_verifique_sua_conex_o_e_tente_novamente)));
    }

    @Test
    public void purchaseScreenShowsThePriceAndAPurchaseEndsInTheApprovedModal() {
        PurchaseActivity activity = open(PurchaseActivity.class);
        String price = activity.views.priceText.getText().toString();
        // Only the prefix and a "3" are required, which leaves the wording after the slash free to
        // vary.
        assertTrue(price, price.startsWith("R$ 14,90/") && price.contains("3"));

        activity.views.startTestButton.performClick();
        idle();
        assertFalse(prefs.getBoolean("premium", false));

        BillingClient.setTestFlowPurchase(purchase("premium", Purchase.PurchaseState.PURCHASED, false));
        activity.views.startTestButton.performClick();
        idle();
        assertTrue(prefs.getBoolean("premium", false));
        approveModal(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void purchaseSplashSellsGoesOnToMainAndBackLeadsToTheSplashAd() {
        PurchaseSplashActivity activity = open(PurchaseSplashActivity.class);
        assertTrue(activity.views.priceText.getText().toString().startsWith("R$ 14,90/"));

        activity.views.secondButton.performClick();
        idle();
        assertFalse(prefs.getBoolean("premium", false));

        BillingClient.setTestFlowPurchase(purchase("premium", Purchase.PurchaseState.PURCHASED, false));
        activity.views.secondButton.performClick();
        idle();
        assertTrue(prefs.getBoolean("premium", false));
        approveModal(activity);
        // After the modal's result, the screen's next started activity must be MainActivity.
        assertEquals(MainActivity.class.getName(), nextScreen(activity));

        // an unpaid user leaving: back → "sure?" → yes → "free version?" → yes → the splash ad
        PurchaseSplashActivity other = open(PurchaseSplashActivity.class);
        // A fresh instance is used because the first one has moved on. Back on an unpaid user
        // starts the two-step exit dialog chain.
        other.onBackPressed();
        assertTrue(dialogTexts(), dialogTexts().contains(str(R.string.tem_certeza_que_deseja_sair)));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialogTexts(), dialogTexts().contains(str(R.string.vers_o_gratuita)));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Confirming both dialogs leads to the splash ad screen.
        assertEquals(SplashAdActivity.class.getName(), nextScreen(other));
    }
}
