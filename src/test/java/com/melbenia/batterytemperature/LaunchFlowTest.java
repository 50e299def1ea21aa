/*
 * Robolectric tests for the path from app launch to the main screen. SplashActivity finishes
 * itself and routes by TinyDB flags: a first-start data wipe, onboarding_completed, premium and
 * tutorial_inicial_finished. Onboarding shows four pages and then opens the sales screen with tipo
 * splash_first_open. A purchase through buy() sets premium, which leads to the free-monitoring
 * start screen. Activating monitoring fills a progress bar and then opens either the
 * notification-permission screen or the main screen, depending on whether POST_NOTIFICATIONS is
 * granted. waitFor idles the main looper and also lets real time pass, because some steps run on
 * background threads.
 */
package com.melbenia.batterytemperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.melbenia.batterytemperature.Onboarding.OnboardingActivity;
import com.melbenia.batterytemperature.Premium.SplashActivity;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;
import com.melbenia.batterytemperature.Onboarding.OnboardingPage;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The app's TinyDB preference file, opened in mode 0, which is MODE_PRIVATE. Every flag
     * checked in these tests is read from and written to this file.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("TinyDB", 0);

    /** Runs the main looper (and real time, for the app's background threads) until done. */
    static void waitFor(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        // The condition is checked before any idling, so the method returns at once if it already
        // holds. The deadline is checked at the start of each round, so the test fails with "timed
        // out" once timeoutMs has passed.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private Intent splash() {
        // A MAIN/LAUNCHER intent limited to this package reproduces a start from the home screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The splash screen must finish immediately. The activity it started is its routing
        // decision, and that is what this helper returns.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @After
    public void resetBilling() {
        BillingClient.resetTestData();
    }

    /** A buyer: buys the annual plan on the sales screen (the billing stand-in's test purchase). */
    private void buy() {
        SalesTestBase.setOnline(true);
        // The queued purchase is the annual product nv_anual_2 in the PURCHASED state. Picking the
        // annual card and pressing advance completes it, which must set premium in TinyDB.
        BillingClient.setTestFlowPurchase(SalesTestBase.purchase("nv_anual_2", Purchase.PurchaseState.PURCHASED, false));
        VendaActivity_01 venda = Robolectric.buildActivity(VendaActivity_01.class,
                new Intent(app, VendaActivity_01.class).putExtra("tipo", "splash_first_open")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        venda.binding.cardAnual.performClick();
        venda.binding.btnAvancar.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("premium", false));
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void freshInstallGoesThroughFourOnboardingPagesToSalesScreen() throws Exception {
        prefs.edit().putBoolean("onboarding_completed", true).commit(); // wiped by the first start
        Intent next = splash();
        assertOpens(OnboardingActivity.class, next);
        // The first start sets limpou_todos_os_dados and clears the onboarding_completed value
        // written just before.
        assertTrue(prefs.getBoolean("limpou_todos_os_dados", false));
        assertFalse(prefs.getBoolean("onboarding_completed", false));

        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
        View[] pages = {onboarding.page1.container, onboarding.page2.container, onboarding.page3.container, onboarding.page4.container};
        int[] titles = {R.string.title_onboarding_1, R.string.title_onboarding_2, R.string.title_onboarding_3, R.string.title_onboarding_4};
        for (int page = 1; page <= 4; page++) {
            final int expected = page;
            // lastRequestedPage counts pages from 1, while currentPage counts from 0. After going
            // back from page 4, currentPage is 2, which is page 3.
            waitFor(() -> onboarding.lastRequestedPage == expected, 10000);
            assertEquals(View.VISIBLE, pages[page - 1].getVisibility());
            // The subtitle must equal the page title after OnboardingActivity.breakTitleLines is
            // applied.
            assertEquals(OnboardingActivity.breakTitleLines(onboarding.getString(titles[page - 1])),
                    onboarding.binding.subtitleText.getText().toString());
            OnboardingPage shown = page == 1 ? onboarding.page1 : page == 2 ? onboarding.page2
                    : page == 3 ? onboarding.page3 : onboarding.page4;
            waitFor(() -> shown.firstImage.getDrawable() != null, 10000); // Glide's picture
            if (page == 4) {
                // Going back from page 4 shows page 3 and leaves page 4 INVISIBLE rather than
                // GONE. The primary button then moves forward to page 4 again.
                onboarding.onBackPressed(); // back to page 3, forward again
                assertEquals(View.VISIBLE, pages[2].getVisibility());
                assertEquals(View.INVISIBLE, pages[3].getVisibility());
                assertEquals(2, onboarding.currentPage);
                onboarding.binding.primaryButton.performClick();
                waitFor(() -> pages[3].getVisibility() == View.VISIBLE, 10000);
            }
            // None of the first three clicks starts an activity. The click on page 4 opens the
            // sales screen and finishes onboarding.
            assertNull(shadowOf(onboarding).getNextStartedActivity());
            onboarding.binding.primaryButton.performClick();
        }
        Intent sales = shadowOf(onboarding).getNextStartedActivity();
        assertOpens(VendaActivity_01.class, sales);
        assertEquals("splash_first_open", sales.getStringExtra("tipo"));
        assertTrue(onboarding.isFinishing());

        // online, the sales screen shows the store's plans (the billing stand-in's catalogue), no blocking dialog
        SalesTestBase.setOnline(true);
        VendaActivity_01 venda = Robolectric.buildActivity(VendaActivity_01.class, sales).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // The annual price text is the catalogue price "R$ 99,90" with the barra_ano suffix
        // appended.
        assertEquals("R$ 99,90" + app.getString(R.string.barra_ano), venda.binding.annualPrice.getText().toString());
    }

    @Test
    public void splashRoutesByOnboardingAndPremium() {
        // Once the wipe is done and onboarding is complete, a user without premium is sent
        // straight to the sales screen.
        prefs.edit().putBoolean("limpou_todos_os_dados", true).putBoolean("onboarding_completed", true).commit();
        Intent next = splash();
        assertOpens(VendaActivity_01.class, next);
        assertEquals("splash_first_open", next.getStringExtra("tipo"));

        // a user who bought earlier
        buy();
        // With premium set, the splash screen opens the free-monitoring start screen. After
        // tutorial_inicial_finished is also set, it opens MainActivity.
        assertOpens(StartMonitoramentoGratisActivity.class, splash());
        prefs.edit().putBoolean("tutorial_inicial_finished", true).commit();
        assertOpens(MainActivity.class, splash());
    }

    private Intent activateMonitoring() throws InterruptedException {
        StartMonitoramentoGratisActivity start = Robolectric.buildActivity(StartMonitoramentoGratisActivity.class).setup().get();
        // The click shows the progress dialog and sets status_monitoramento immediately. The
        // screen must still be open once progress reaches 50 and must finish later. At that point
        // it shows 100%, the dialog is closed, and both tutorial_inicial_finished and
        // onboarding_completed are set.
        start.findViewById(R.id.btn_ativar_monitoramento).performClick();
        assertTrue(start.dialog.isShowing());
        assertTrue(prefs.getBoolean("status_monitoramento", false));
        waitFor(() -> start.progressBar.getProgress() >= 50, 15000);
        assertFalse(start.isFinishing());
        waitFor(start::isFinishing, 15000);
        assertEquals("100%", start.percentText.getText().toString());
        assertFalse(start.dialog.isShowing());
        assertTrue(prefs.getBoolean("tutorial_inicial_finished", false));
        assertTrue(prefs.getBoolean("onboarding_completed", false));
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void activatingMonitoringFillsProgressThenAsksForNotifications() throws Exception {
        prefs.edit().putBoolean("limpou_todos_os_dados", true).commit();
        buy();
        // Without POST_NOTIFICATIONS the next screen is CheckPermissionActivity. Once the
        // permission is granted, a second activation goes to MainActivity.
        assertOpens(CheckPermissionActivity.class, activateMonitoring());
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertOpens(MainActivity.class, activateMonitoring());
    }

    @Test
    public void deniedNotificationPermissionShowsSettingsDialog() {
        // The controller is kept so the activity can be paused and resumed later, as if returning
        // from the settings screen.
        org.robolectric.android.controller.ActivityController<CheckPermissionActivity> controller =
                Robolectric.buildActivity(CheckPermissionActivity.class).setup();
        CheckPermissionActivity check = controller.get();
        View button = check.findViewById(R.id.btn_permitir_notificacoes);
        // Each round requests POST_NOTIFICATIONS and answers it with a denial.
        // count_permissao_negada must then equal the round number, 1 and then 2. The settings
        // dialog appears, and its negative button closes it.
        for (int denial = 1; denial <= 2; denial++) {
            button.performClick();
            org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(check).getLastRequestedPermission();
            assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
            check.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[] {PackageManager.PERMISSION_DENIED});
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(denial, prefs.getInt("count_permissao_negada", 0));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(check.getString(R.string.permissao_de_notificacao_necessaria),
                    ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
        // after two denials the button no longer asks the system, only offers the settings
        Object lastRequest = shadowOf(check).getLastRequestedPermission();
        button.performClick();
        // assertSame compares references, so the check only passes if the third click recorded no
        // new permission request at all.
        org.junit.Assert.assertSame(lastRequest, shadowOf(check).getLastRequestedPermission());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        while (shadowOf(check).getNextStartedActivity() != null) ; // the system's permission requests
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(check).getNextStartedActivity();
        // The positive button opens the app's notification settings, with this package named in
        // EXTRA_APP_PACKAGE.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // allowed in the settings: coming back opens the main screen
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Pausing and then resuming reruns the screen's permission check. Now that the permission
        // is granted, the screen opens MainActivity and finishes.
        controller.pause().resume();
        assertOpens(MainActivity.class, shadowOf(check).getNextStartedActivity());
        assertTrue(check.isFinishing());
    }
}
