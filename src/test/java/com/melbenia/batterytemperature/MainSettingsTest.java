/*
 * Robolectric tests of the main screen's settings dialogs for a free-trial user. Before each test,
 * the setup stores the user, sends a 30 °C reading, creates LocalService and opens MainActivity;
 * after it, the service is destroyed. Each test clicks a card, switch or menu item and fills the
 * dialog's fields by setting text directly. It presses the positive button, then checks the stored
 * prefs, the switches' checked and enabled states, the SafetyLimits values, LocalService's
 * notifications or the started intents. Temperatures are checked in Celsius and again after the
 * "fahrenheit" pref is set directly.
 */
package com.melbenia.batterytemperature;

import static com.melbenia.batterytemperature.MainScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import app.listeners.PrefsStore;
import app.util.SafetyLimits;

/** The main screen's settings dialogs, as a user in the free trial meets them. */
@RunWith(RobolectricTestRunner.class)
public class MainSettingsTest {
    private ServiceController<LocalService> service;
    private MainActivity activity;
    /**
     * Built when the test instance is created, before openMainScreen; tests read through it what
     * the screen wrote and write prefs such as "fahrenheit" to change what dialogs show.
     */
    private final PrefsStore prefs = prefs();

    @Before
    public void openMainScreen() {
        trialUser();
        battery(30);
        service = service();
        activity = open().get();
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    /**
     * Returns the latest dialog after a bounded idle; if the click opened none, this is whatever
     * dialog was shown last.
     */
    private AlertDialog click(View view) {
        view.performClick();
        idle(100);
        return dialog();
    }

    /**
     * Sets the text directly, with no key events, so input filters or watchers act only as they
     * would on setText.
     */
    private static void type(AlertDialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void temperatureAlertLimitsAgreeInCelsiusAndFahrenheit() {
        // Clicking the unchecked main switch opens the temperature dialog with its alert switch
        // already on.
        AlertDialog dialog = click(activity.binding.switchTemperature);
        assertTrue(((MaterialSwitch) dialog.findViewById(R.id.switch_alerta_temp)).isChecked());
        ((CheckBox) dialog.findViewById(R.id.check_temp_max)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.check_temp_min)).setChecked(true);
        type(dialog, R.id.txt_valor_temp_max, "45");
        type(dialog, R.id.txt_valor_temp_min, "5");
        positive(dialog);
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean("alerta_temperatura"));
        assertTrue(activity.binding.switchTemperature.isChecked());
        assertEquals(45f, prefs.getFloat("valor_alerta_temp_max"), 0f);
        assertEquals(5f, prefs.getFloat("valor_alerta_temp_min"), 0f);
        // 45 × 9/5 + 32 = 113 and 5 × 9/5 + 32 = 41; the small tolerance absorbs float rounding.
        assertEquals(113f, prefs.getFloat("valor_alerta_temp_max_fah"), 0.01f);
        assertEquals(41f, prefs.getFloat("valor_alerta_temp_min_fah"), 0.01f);
        dialog = click(activity.binding.cardTemperature);
        // Stored floats come back as "45.0", not "45".
        assertEquals("45.0", text(dialog, R.id.txt_valor_temp_max));
        assertEquals("5.0", text(dialog, R.id.txt_valor_temp_min));
        dialog.dismiss();

        // Set directly, so the next dialog shows the Fahrenheit prefs.
        prefs.putBoolean("fahrenheit", true);
        dialog = click(activity.binding.cardTemperature);
        assertEquals("113.0", text(dialog, R.id.txt_valor_temp_max));
        assertEquals("41.0", text(dialog, R.id.txt_valor_temp_min));
        type(dialog, R.id.txt_valor_temp_max, "113");
        positive(dialog);
        // Saving 113 in Fahrenheit maps back to exactly 45 °C and leaves the untouched minimum at
        // 5.
        assertEquals(45f, prefs.getFloat("valor_alerta_temp_max"), 0f);
        assertEquals(5f, prefs.getFloat("valor_alerta_temp_min"), 0f);
        assertEquals(113f, prefs.getFloat("valor_alerta_temp_max_fah"), 0f);
        dialog = click(activity.binding.cardTemperature);
        assertEquals("113.0", text(dialog, R.id.txt_valor_temp_max));
    }

    @Test
    public void aNewUserStartsWithNoLimitSetAndAlertsAboveTheMaximumSaved() {
        // A new user has no level stored, so both level dialogs open with an empty field.
        for (View card : new View[] {activity.binding.cardDischarge, activity.binding.cardCharge}) {
            AlertDialog level = click(card);
            assertEquals("", text(level, R.id.txt_valor_nivel));
            level.dismiss();
        }
        AlertDialog dialog = click(activity.binding.cardTemperature);
        CheckBox max = dialog.findViewById(R.id.check_temp_max);
        assertFalse(max.isChecked() || ((CheckBox) dialog.findViewById(R.id.check_temp_min)).isChecked());
        // The maximum field stays hidden until its checkbox is ticked.
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_temp_max).getVisibility());
        ((MaterialSwitch) dialog.findViewById(R.id.switch_alerta_temp)).setChecked(true);
        max.setChecked(true);
        type(dialog, R.id.txt_valor_temp_max, "45");
        positive(dialog);
        assertFalse(dialog.isShowing());

        // The service honours the user's maximum, below the 49 °C safety limit, and no minimum.
        android.app.NotificationManager notifications = service.get().notifier;
        // 30 °C is below the saved 45, so no temperature notification.
        battery(30);
        assertEquals(null, shadowOf(notifications).getNotification(LocalService.NOTIFICATION_TEMPERATURA_ID));
        // 46 °C is above the user's 45 but below the 49 °C safety limit, so only the user's
        // maximum can raise this notification.
        battery(46);
        assertNotNull(shadowOf(notifications).getNotification(LocalService.NOTIFICATION_TEMPERATURA_ID));
    }

    @Test
    public void emptyOrNonNumericTemperatureLimitShowsTheWarning() {
        String warning = activity.getString(R.string.para_salvar_insira_algum_valor_v_lido_de_temperatura);
        AlertDialog dialog = click(activity.binding.cardTemperature);
        ((MaterialSwitch) dialog.findViewById(R.id.switch_alerta_temp)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.check_temp_max)).setChecked(true);
        // An empty value and a lone "-" both fail to parse; the warning opens over the settings
        // dialog, which stays open after the warning is dismissed.
        for (String typed : new String[] {"", "-"}) {
            type(dialog, R.id.txt_valor_temp_max, typed);
            positive(dialog);
            assertEquals(warning, message(dialog()));
            dialog().dismiss();
            assertTrue(dialog.isShowing());
        }
        // Neither attempt saved anything, so the alert pref is still false.
        assertFalse(prefs.getBoolean("alerta_temperatura"));
    }

    @Test
    public void alertSwitchesWriteTheirPrefsOrOpenTheirDialogs() {
        app.ui.SettingsViews b = activity.binding;
        // These switches write their pref directly on click, with no dialog.
        Object[][] written = {{b.restartSwitch, "alerta_reiniciar_dispositivo"}, {b.brightnessSwitch, "alerta_brilho_alto"},
                {b.storageSwitch, "alerta_armazenamento"}, {b.chargingMonitorSwitch, "alerta_monitor_carregamento"},
                {b.lowRamSwitch, "alerta_memoria_ram_baixa"}, {b.calibrationSwitch, "alerta_calibrar_bateria"},
                {b.reportSwitch, "receber_relatorios"}};
        for (Object[] item : written) {
            ((View) item[0]).performClick();
            assertTrue((String) item[1], prefs.getBoolean((String) item[1]));
        }
        // Discharge and charge share one level dialog layout, hence the repeated switch id.
        int[] dialogs = {R.id.switch_alerta_temp, R.id.switch_alerta_saude, R.id.switch_alerta_nivel, R.id.switch_alerta_nivel, R.id.switch_emoji};
        MaterialSwitch[] opening = {b.switchTemperature, b.switchHealth, b.switchDischarge, b.switchCharge, b.switchStatusNotif};
        for (int i = 0; i < opening.length; i++) {
            AlertDialog dialog = click(opening[i]);
            assertNotNull(dialog.findViewById(dialogs[i]));
            dialog.dismiss();
            idle(100);
            // Dismissing without saving leaves the pref unset, so the switch is re-synced to off.
            assertFalse("cancelled: the switch follows the prefs again", opening[i].isChecked());
        }
        assertTrue(b.masterSwitch.isChecked());
        // Turning the master off unchecks and disables the alert switches under it.
        b.masterSwitch.performClick();
        assertFalse(b.masterSwitch.isChecked());
        assertFalse(b.switchTemperature.isChecked());
        assertFalse(b.switchTemperature.isEnabled() || b.switchHealth.isEnabled() || b.switchCharge.isEnabled());
        // the master itself stays enabled: turned on again, it frees its alerts
        b.masterSwitch.performClick();
        assertTrue(b.masterSwitch.isChecked());
        assertTrue(b.switchTemperature.isEnabled() && b.switchHealth.isEnabled() && b.switchCharge.isEnabled());

        // Monitoring paused from the menu: a switch asks to turn it on instead of writing its pref.
        b.toolbar.getMenu().performIdentifierAction(R.id.parar_monitoramento, 0);
        idle(100);
        // Two dialogs in turn are confirmed before monitoring is stored as off.
        positive(dialog());
        positive(dialog());
        assertFalse(prefs.getBoolean("status_monitoramento"));
        AlertDialog enable = click(b.restartSwitch);
        assertEquals(activity.getString(R.string.para_usar_esta_fun_o_ative_o_monitoramento), message(enable));
        // Still true from the first loop: while paused, the click showed the prompt and did not
        // toggle the pref off.
        assertTrue(prefs.getBoolean("alerta_reiniciar_dispositivo"));
        positive(enable);
        assertTrue(prefs.getBoolean("status_monitoramento"));
    }

    @Test
    public void batteryLevelAndHealthAlertsAreStored() {
        AlertDialog dialog = click(activity.binding.cardDischarge);
        ((MaterialSwitch) dialog.findViewById(R.id.switch_alerta_nivel)).setChecked(true);
        // An empty level puts an error on the field's layout instead of opening a separate dialog.
        type(dialog, R.id.txt_valor_nivel, "");
        positive(dialog);
        assertEquals(activity.getString(R.string.preencher),
                ((TextInputLayout) dialog.findViewById(R.id.layout_valor_nivel)).getError().toString());
        type(dialog, R.id.txt_valor_nivel, "20");
        positive(dialog);
        assertFalse(dialog.isShowing());
        // Level limits are stored as ints.
        assertEquals(20, prefs.getInt("valor_alerta_descarga"));
        assertTrue(prefs.getBoolean("alerta_descarga"));
        assertTrue(activity.binding.switchDischarge.isChecked());

        dialog = click(activity.binding.cardCharge);
        ((MaterialSwitch) dialog.findViewById(R.id.switch_alerta_nivel)).setChecked(true);
        type(dialog, R.id.txt_valor_nivel, "90");
        positive(dialog);
        assertEquals(90, prefs.getInt("valor_alerta_carga"));
        assertTrue(activity.binding.switchCharge.isChecked());
        dialog = click(activity.binding.cardCharge);
        assertEquals("90", text(dialog, R.id.txt_valor_nivel));
        dialog.dismiss();

        dialog = click(activity.binding.cardHealth);
        ((MaterialSwitch) dialog.findViewById(R.id.switch_alerta_saude)).setChecked(true);
        positive(dialog);
        assertTrue(prefs.getBoolean("alerta_saude"));
        assertTrue(activity.binding.switchHealth.isChecked());
    }

    @Test
    public void safetyValuesAreSavedConvertedAndResetToDefaults() {
        android.view.Menu menu = activity.binding.toolbar.getMenu();
        menu.performIdentifierAction(R.id.padroes_de_seguranca, 0);
        idle(100);
        AlertDialog dialog = dialog();
        // The defaults: a 0 °C minimum and a 49 °C maximum.
        assertEquals("0", text(dialog, R.id.txt_temp_minima));
        assertEquals("49", text(dialog, R.id.txt_temp_max));
        // An empty field and a lone "." are both rejected with the same message.
        for (String typed : new String[] {"", "."}) {
            type(dialog, R.id.txt_temp_max, typed);
            positive(dialog);
            assertEquals(activity.getString(R.string.nenhum_valor_pode_ser_vazio), message(dialog()));
            dialog().dismiss();
        }
        type(dialog, R.id.txt_temp_minima, "2");
        type(dialog, R.id.txt_temp_max, "50");
        positive(dialog);
        assertFalse(dialog.isShowing());
        assertEquals(50f, SafetyLimits.getMax(activity), 0f);
        assertEquals(2f, SafetyLimits.getMin(activity), 0f);

        prefs.putBoolean("fahrenheit", true);
        menu.performIdentifierAction(R.id.padroes_de_seguranca, 0);
        idle(100);
        dialog = dialog();
        // 50 °C × 9/5 + 32 = 122.
        assertEquals("122", text(dialog, R.id.txt_temp_max));
        dialog.findViewById(R.id.btn_resetar_padroes).performClick();
        idle(100);
        positive(dialog());
        assertEquals(activity.getString(R.string.os_valores_foram_restaurados_para_os_defaults_com_sucesso), message(dialog()));
        // After the reset, the fields show the defaults converted: 0 °C is 32, and 49 °C is 120.2,
        // shown as "120", while the stored limits stay in Celsius.
        assertEquals("32", text(dialog, R.id.txt_temp_minima));
        assertEquals("120", text(dialog, R.id.txt_temp_max));
        assertEquals(49f, SafetyLimits.getMax(activity), 0f);
        assertEquals(0f, SafetyLimits.getMin(activity), 0f);
        // The success message is closed first, then the safety dialog under it.
        dialog().dismiss();
        dialog.dismiss();

        // "Restore defaults" in the menu wipes every setting and starts over at the splash screen.
        menu.performIdentifierAction(R.id.resetar_defaults, 0);
        idle(100);
        // Three confirmations in turn: "fahrenheit" is already cleared after the second, and the
        // third starts the splash screen.
        positive(dialog());
        positive(dialog());
        assertFalse(prefs.getBoolean("fahrenheit"));
        positive(dialog());
        assertEquals(com.melbenia.batterytemperature.Premium.SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void configureWithAiWritesThePresetsAndShowsSuccess() throws InterruptedException {
        activity.binding.btnConfigure.performClick();
        idle(100);
        // The modal's view is kept by the activity, so its button is reached through dialogView.
        activity.dialogView.findViewById(R.id.btn_configurar_com_ia_modal).performClick();
        // The progress dialog counts 0..100 % in 200 ms steps on a worker thread: run it fast.
        activity.shortDelayMs = 1;
        activity.longDelayMs = 1;
        // These presets are already stored when the button is clicked, before the progress
        // finishes.
        assertTrue(prefs.getBoolean("clicou_configurar_ia"));
        assertEquals(20, prefs.getInt("valor_alerta_descarga"));
        assertEquals(80, prefs.getInt("valor_alerta_carga"));
        assertTrue(prefs.getBoolean("alerta_saude") && prefs.getBoolean("alerta_reiniciar_dispositivo"));
        assertFalse("temperature alerts are for premium users", prefs.getBoolean("alerta_temperatura"));
        // Polls up to 500 × 20 ms, about 10 s, for the worker to finish, idling the main looper so
        // its posted UI updates run.
        for (int i = 0; i < 500 && !prefs.getBoolean("configurado_parametros_ia"); i++) {
            Thread.sleep(20);
            idle(10);
        }
        assertTrue(prefs.getBoolean("configurado_parametros_ia"));
        // The progress dialog is closed once the configuration is stored.
        assertFalse(activity.pendingDialog.isShowing());
        assertEquals(activity.getString(R.string.a_configura_o_com_ia_foi_completada_com_sucesso), message(dialog()));
        assertEquals(View.GONE, activity.binding.cardTen.getVisibility());
        idle(100);
        // After an idle, the switches reflect the presets written above.
        assertTrue(activity.binding.switchHealth.isChecked() && activity.binding.switchDischarge.isChecked());
    }

    @Test
    public void ratingLeadsToTheStoreOrToFeedbackMail() {
        android.view.Menu menu = activity.binding.toolbar.getMenu();
        menu.performIdentifierAction(R.id.rate, 0);
        idle(100);
        dialog().findViewById(R.id.yes).performClick();
        idle(100);
        // Cancelling the dialog that follows "yes" stores a rating interval of 10.
        dialog().cancel();
        idle(100);
        assertEquals(10, prefs.getInt("askRatingInterval"));

        menu.performIdentifierAction(R.id.rate, 0);
        idle(100);
        dialog().findViewById(R.id.yes).performClick();
        idle(100);
        // A second "yes" starts an intent addressed to the store's package and marks the app as
        // rated.
        dialog().findViewById(R.id.yes).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(prefs.getBoolean("avaliou"));

        menu.performIdentifierAction(R.id.rate, 0);
        idle(100);
        // "No" opens a feedback dialog, whose send button starts an ACTION_SENDTO intent with the
        // typed text and closes the dialog.
        dialog().findViewById(R.id.no).performClick();
        idle(100);
        AlertDialog mail = dialog();
        type(mail, R.id.texto, "Muito bom");
        mail.findViewById(R.id.enviar).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("Muito bom", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(mail.isShowing());
    }
}
