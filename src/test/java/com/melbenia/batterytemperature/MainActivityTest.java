/*
 * Robolectric tests that drive the main screen through the MainScreen helpers. Each test first
 * stores a free-trial user and sends a sticky battery broadcast. Most tests then create
 * LocalService so the screen's bind succeeds, before opening MainActivity. They tap menu items,
 * cards and dialog buttons, then check the shown temperature, stored prefs, the graph series, the
 * notification-permission flow, and what each control opens. The service controller lives in a
 * field so tearDown can destroy it after whichever test created it.
 */
package com.melbenia.batterytemperature;

import static com.melbenia.batterytemperature.MainScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Null in tests that never call service(), which is why tearDown checks before destroying.
     */
    private ServiceController<LocalService> service;

    @After
    public void tearDown() {
        if (service != null) service.destroy();
    }

    @Test
    public void showsTheLiveTemperatureAndSwitchesToFahrenheitFromTheMenu() {
        // Order matters: prefs and the sticky broadcast must exist before open() reads them, and
        // service() must register the binder before the screen binds.
        trialUser();
        battery(41);
        service = service();
        ActivityController<MainActivity> controller = open();
        MainActivity activity = controller.get();
        // battery(41) sends 410 tenths of a degree, which the screen shows as the whole number
        // "41".
        assertEquals("41", activity.binding.valueText.getText().toString());
        assertEquals("°C", activity.binding.unitText.getText().toString());
        // Opening takes exactly one reading, so the series' last x is 1.
        assertEquals("one reading, one graph point", 1.0, activity.temperatureSeries.getHighestValueX(), 0);

        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.alterar_unidades, 0);
        // Bounded idle, because the screen's animations repost forever and an unbounded idle would
        // never return.
        idle(100);
        AlertDialog units = dialog();
        ((RadioButton) units.findViewById(R.id.radio_fah)).performClick();
        positive(units);
        assertTrue(prefs().getBoolean("fahrenheit"));
        // The "saved" dialog's button recreates the screen; Robolectric cannot recreate while
        // frames are paused, so the screen is opened anew instead.
        assertEquals(activity.getString(R.string.altera_es_salvas_com_sucesso), message(dialog()));
        controller.pause().stop().destroy();
        activity = open().get();
        // 41 °C × 9/5 + 32 = 105.8, shown rounded as "106".
        assertEquals("106", activity.binding.valueText.getText().toString());
        assertEquals("°F", activity.binding.unitText.getText().toString());
    }

    @Test
    public void statisticsResetBeforeTheServiceIsBoundClearsTheGraph() {
        trialUser();
        battery(30);
        MainActivity activity = open().get();
        assertEquals(null, activity.localService);
        activity.binding.layoutSeven.performClick();
        idle(100);
        positive(dialog());
        assertTrue(activity.temperatureSeries.isEmpty());
    }

    @Test
    public void eachMenuItemOpensItsDialogOrScreen() {
        trialUser();
        battery(30);
        service = service();
        MainActivity activity = open().get();
        android.view.Menu menu = activity.binding.toolbar.getMenu();
        // Each row pairs a menu item with what opens() should report: "dialog", or the action of
        // an intent that names no component.
        Object[][] expected = {
                {R.id.parar_monitoramento, "dialog"}, {R.id.alterar_unidades, "dialog"},
                {R.id.padroes_de_seguranca, "dialog"},
                {R.id.btn_tutorial_background, android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS},
                {R.id.resetar_defaults, "dialog"}, {R.id.rate, "dialog"},
                {R.id.share, android.content.Intent.ACTION_SEND}, {R.id.privacy, android.content.Intent.ACTION_VIEW},
                {R.id.terms, android.content.Intent.ACTION_VIEW}, {R.id.mais, "dialog"}};
        for (Object[] item : expected) {
            int id = (Integer) item[0];
            // The resource entry name serves as the assertion message, so a failure names the
            // item.
            assertEquals(activity.getResources().getResourceEntryName(id), item[1],
                    opens(activity, () -> menu.performIdentifierAction(id, 0)));
        }
        menu.performIdentifierAction(R.id.mais, 0);
        idle(100);
        android.view.View hidden = dialog().findViewById(R.id.btn_recursos_escondidos);
        // The loop taps 19 times (1 to 19), so the tap inside opens() below is the 20th.
        for (int tap = 1; tap < 20; tap++) hidden.performClick();
        assertEquals("the 20th tap opens the developer tools", ".RecursosEspeciaisDevActivity",
                opens(activity, hidden::performClick));
    }

    @Test
    public void notificationPermissionIsAskedAndItsAnswerShown() {
        trialUser();
        battery(30);
        service = service();
        String permission = android.Manifest.permission.POST_NOTIFICATIONS;
        // Parallel arrays: pass 0 denies and expects the denial title, pass 1 grants and expects
        // the success title.
        int[] answers = {android.content.pm.PackageManager.PERMISSION_DENIED, android.content.pm.PackageManager.PERMISSION_GRANTED};
        int[] titles = {R.string.permission_denied, R.string.sucesso};
        for (int i = 0; i < 2; i++) {
            // A fresh screen each pass; the card is still visible on pass 1 because pass 0 only
            // denied.
            MainActivity activity = open().get();
            assertEquals(android.view.View.VISIBLE, activity.binding.cardNine.getVisibility());
            activity.binding.buttonThree.performClick();
            idle(100);
            positive(dialog()); // "allow" → the system asks
            org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(permission, request.requestedPermissions[0]);
            if (answers[i] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                // The shadow app is granted too, so the permission state the screen may check
                // agrees with the answer passed below.
                shadowOf(app()).grantPermissions(permission);
            }
            // Robolectric does not answer permission requests, so the test calls the callback with
            // the recorded request code.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {answers[i]});
            idle(100);
            assertEquals(activity.getString(titles[i]), text(dialog(), androidx.appcompat.R.id.alertTitle));
            // A denial keeps the prompt card visible, and a grant hides it.
            assertEquals(i == 0 ? android.view.View.VISIBLE : android.view.View.GONE, activity.binding.cardNine.getVisibility());
        }
    }

    @Test
    public void eachCardAndButtonOpensItsDialogOrScreen() {
        trialUser();
        battery(30);
        service = service();
        MainActivity activity = open().get();
        app.ui.SettingsViews b = activity.binding;
        // ".Name" entries are the short class names opens() returns for started screens; each such
        // screen is also built and destroyed there.
        Object[][] expected = {
                {b.pulseHolder.root, ".JornadaBateriaActivity"}, {b.buttonSeven, ".ListaIncidentesActivity"},
                {b.buttonEleven, ".MonitorTemperaturaActivity"}, {b.layoutEight, ".SavedActivity"},
                {b.buttonTen, "dialog"}, {b.layoutTwelve, ".VendaPremiumActivity"}, {b.imageEight, "dialog"},
                {b.cardTemperature, "dialog"}, {b.cardCharge, "dialog"}, {b.cardDischarge, "dialog"},
                {b.cardHealth, "dialog"}, {b.imageSeven, "dialog"}, {b.cardThirteen, "dialog"},
                {b.btnConfigure, "dialog"}, {b.buttonTwelve, "dialog"}, {b.layoutSeven, "dialog"},
                {b.layoutNine, "dialog"}, {b.imageOne, "dialog"}, {b.imageSix, "dialog"},
                {b.buttonThree, "dialog"}, {b.promoCard, "dialog"},
                {b.buttonEight, ".VendasActivity.VendaActivity_01"}};
        for (Object[] item : expected) {
            android.view.View view = (android.view.View) item[0];
            assertEquals(activity.getResources().getResourceEntryName(view.getId()), item[1],
                    opens(activity, view::performClick));
        }
    }
}
