package com.melbenia.batterytemperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.listeners.TrialManager;

/** Premium verification at the main screen's start, and the free-trial clock. */
public class BillingTest extends SalesTestBase {

    private static final long DAY = 86_400_000L;

    /**
     * Creates the main screen, which starts the verification in onCreate, and idles a bounded
     * time: the screen reposts work for ever (under Robolectric an unbounded idle never ends).
     */
    private void startMain() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Robolectric.buildActivity(MainActivity.class).create();
        idleFor(1);
    }

    @Test
    public void verificationFollowsWhatTheAccountOwns() {
        // a lifetime (in-app) purchase is acknowledged and is not withdrawn by the empty subs answer
        Purchase lifetime = purchase("nv_vitalicio", Purchase.PurchaseState.PURCHASED, false);
        BillingClient.addTestPurchase(BillingClient.ProductType.INAPP, lifetime);
        startMain();
        assertTrue(lifetime.isAcknowledged());
        assertTrue(prefs.getBoolean("premium", false));
        assertEquals("INAPP", prefs.getString("tipo_assinatura", ""));

        BillingClient.resetTestData();
        Purchase subscription = purchase("nv_anual_2", Purchase.PurchaseState.PURCHASED, false);
        BillingClient.addTestPurchase(BillingClient.ProductType.SUBS, subscription);
        startMain();
        assertTrue(subscription.isAcknowledged());
        assertTrue(prefs.getBoolean("premium", false));
        assertEquals("SUBS", prefs.getString("tipo_assinatura", ""));

        // the subscription ended: the account owns nothing and the stored flag is withdrawn
        BillingClient.resetTestData();
        startMain();
        assertFalse(prefs.getBoolean("premium", true));
    }

    @Test
    public void pendingPurchaseGrantsNothing() {
        BillingClient.addTestPurchase(BillingClient.ProductType.SUBS, purchase("nv_anual_2", Purchase.PurchaseState.PENDING, false));
        startMain();
        assertFalse(prefs.getBoolean("premium", true));
    }

    @Test
    public void trialStartsOnFirstRunAndEndsAfterTenDays() {
        startMain();
        long start = prefs.getLong("data_inicio", 0L);
        assertTrue(start > System.currentTimeMillis() - DAY);
        assertFalse(prefs.getBoolean("limitado", true));

        prefs.edit().putLong("data_inicio", System.currentTimeMillis() - 11 * DAY).apply();
        startMain();
        assertTrue(prefs.getBoolean("limitado", false));
    }

    private boolean limitedAfter(long days, boolean adPeriod) {
        prefs.edit().putLong("data_inicio", System.currentTimeMillis() - days * DAY - 60_000L)
                .putBoolean("em_periodo_anuncio", adPeriod)
                .putBoolean("limitado", false).apply();
        new TrialManager(app, 2).refreshTrialStatus();
        return prefs.getBoolean("limitado", false);
    }

    @Test
    public void adPeriodLastsFiveDaysAndPremiumIsNeverLimited() {
        assertFalse(limitedAfter(9, false));
        assertFalse(limitedAfter(4, true));
        assertTrue(limitedAfter(5, true));

        // a buyer, made premium by the main screen's verification
        BillingClient.addTestPurchase(BillingClient.ProductType.INAPP, purchase("nv_vitalicio", Purchase.PurchaseState.PURCHASED, false));
        startMain();
        assertFalse(limitedAfter(30, false));
    }
}
