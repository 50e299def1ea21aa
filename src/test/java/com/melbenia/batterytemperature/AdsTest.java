/*
 * Robolectric tests of the ad flows around the sales screens, built on SalesTestBase helpers (app,
 * prefs, idle, nextScreen, dialog helpers) and the InterstitialAd test counters. The tests check
 * several behaviours. Closing a sales screen retries loading the interstitial and moves on whether
 * or not an ad ever loads. The splash ad screen offers a retry while offline. A watched ad extends
 * the free period, and a failed one leaves it unchanged.
 */
package com.melbenia.batterytemperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.melbenia.batterytemperature.Premium.IntersAdActivity;
import com.melbenia.batterytemperature.Premium.SplashAdActivity;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_02;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The interstitial on the sales screens' close path, the splash ad and watch-an-ad. */
public class AdsTest extends SalesTestBase {

    /**
     * Milliseconds in a day. Setting data_inicio to now minus 11 * DAY puts the start past the
     * free period, so the sales screen opens with limitado set.
     */
    private static final long DAY = 86_400_000L;

    /**
     * Each screen opens with tipo set to splash_first_open. Idling afterwards runs work posted
     * during setup before anything is asserted.
     */
    private <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type,
                new Intent(app, type).putExtra("tipo", "splash_first_open")).setup().get();
        idle();
        return activity;
    }

    /** Taps the sales screen's close button and reports the screen it moves on to. */
    private String close(Activity screen, View closeButton) {
        closeButton.performClick();
        idle();
        return nextScreen(screen);
    }

    @Test
    public void closingMovesOnWhenAdsLoadOnlyOnTheThirdTryOrNever() {
        String next = StartMonitoramentoGratisActivity.class.getName();
        // failNextLoads(2) fails the first two loads, so closing makes three loads and shows one
        // ad. With -1 every load fails: three loads, no ad shown, and the screen still moves on to
        // StartMonitoramentoGratisActivity.
        InterstitialAd.failNextLoads(2);
        VendaActivity_01 venda01 = open(VendaActivity_01.class);
        assertEquals(next, close(venda01, venda01.binding.btnFechar));
        assertEquals(3, InterstitialAd.getLoadCount());
        assertEquals(1, InterstitialAd.getShowCount());

        // Resetting the counters and the failure setting lets each case count from zero.
        InterstitialAd.resetTestData();
        InterstitialAd.failNextLoads(-1);
        venda01 = open(VendaActivity_01.class);
        assertEquals(next, close(venda01, venda01.binding.btnFechar));
        assertEquals(3, InterstitialAd.getLoadCount());
        assertEquals(0, InterstitialAd.getShowCount());

        InterstitialAd.resetTestData();
        InterstitialAd.failNextLoads(-1);
        VendaActivity_02 venda02 = open(VendaActivity_02.class);
        assertEquals(next, close(venda02, venda02.binding.iconView));
        assertEquals(3, InterstitialAd.getLoadCount());
    }

    @Test
    public void splashAdShowsTheAdThenMainAndOfflineOffersRetry() {
        open(SplashAdActivity.class);
        assertEquals(1, InterstitialAd.getShowCount());

        // Offline, the splash screen hides its first row and shows the second, whose button
        // retries. Going back online before the tap lets the second ad show and the screen move on
        // to MainActivity.
        setOnline(false);
        ActivityController<SplashAdActivity> controller = Robolectric.buildActivity(SplashAdActivity.class).setup();
        idle();
        SplashAdActivity offline = controller.get();
        assertEquals(View.GONE, offline.views.firstRow.getVisibility());
        assertEquals(View.VISIBLE, offline.views.secondRow.getVisibility());

        setOnline(true);
        offline.views.button.performClick();
        idle();
        assertEquals(2, InterstitialAd.getShowCount());
        assertEquals(MainActivity.class.getName(), nextScreen(controller.get()));
    }

    /** The sales screen starts the ad for request 1 and hears its result, as onActivityResult expects. */
    private int watchAd(Activity salesScreen) {
        salesScreen.startActivityForResult(new Intent(salesScreen, IntersAdActivity.class), 1);
        ShadowActivity.IntentForResult started = shadowOf(salesScreen).getNextStartedActivityForResult();
        IntersAdActivity ad = Robolectric.buildActivity(IntersAdActivity.class, started.intent).setup().get();
        // Two seconds of idling let the ad load, show or fail. After that, the ad activity must
        // already be finishing with a result code.
        idleFor(2);
        assertTrue(ad.isFinishing());
        int result = shadowOf(ad).getResultCode();
        // The ad's result code is handed back to the sales screen through its shadow. This makes
        // the screen's result handling run.
        shadowOf(salesScreen).receiveResult(started.intent, result, null);
        return result;
    }

    @Test
    public void watchedAdExtendsTheFreePeriod() {
        // Eleven days back the screen opens limited. A watched ad must clear limitado, set
        // em_periodo_anuncio and move data_inicio to more than ten days after the old start.
        long expired = System.currentTimeMillis() - 11 * DAY;
        prefs.edit().putLong("data_inicio", expired).putBoolean("contagem_iniciada", true).apply();
        VendaActivity_01 venda01 = open(VendaActivity_01.class);
        assertTrue(prefs.getBoolean("limitado", false));

        assertEquals(Activity.RESULT_OK, watchAd(venda01));
        assertFalse(prefs.getBoolean("limitado", true));
        assertTrue(prefs.getBoolean("em_periodo_anuncio", false));
        assertTrue(prefs.getLong("data_inicio", 0) > expired + 10 * DAY);
        assertTrue(dialogTexts(), dialogTexts().contains(str(R.string.liberado)));
        clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), nextScreen(venda01));

        VendaActivity_02 venda02 = open(VendaActivity_02.class);
        assertEquals(Activity.RESULT_OK, watchAd(venda02));
        // The count is 2 because each of the two sales screens adds one watched ad.
        assertEquals(2, prefs.getInt("count_ads_assistidos", 0));
        assertTrue(dialogTexts(), dialogTexts().contains(str(R.string.liberado)));
    }

    @Test
    public void adThatNeverLoadsExtendsNothing() {
        long expired = System.currentTimeMillis() - 11 * DAY;
        prefs.edit().putLong("data_inicio", expired).putBoolean("contagem_iniciada", true).apply();
        VendaActivity_01 venda01 = open(VendaActivity_01.class);
        // Set after the screen opened, so only the ad activity's loads fail. It must cancel, leave
        // data_inicio at its old value, keep limitado and show the attention dialog.
        InterstitialAd.failNextLoads(-1);
        assertEquals(Activity.RESULT_CANCELED, watchAd(venda01));
        assertEquals(expired, prefs.getLong("data_inicio", 0));
        assertTrue(prefs.getBoolean("limitado", false));
        assertTrue(dialogTexts(), dialogTexts().contains(str(R.string.atencao)));
    }
}
