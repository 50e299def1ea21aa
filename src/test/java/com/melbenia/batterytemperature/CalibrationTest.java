/*
 * Robolectric tests of the battery calibration wizard. Sticky ACTION_BATTERY_CHANGED broadcasts
 * set the battery state, and the main looper is advanced so timed counting runs. Each check
 * compares the screen with the TinyDB prefs: current step, running flag and per-step seconds.
 * LocalService is created before and destroyed after every test because it counts steps 2 and 5.
 * That is why step 2 keeps counting while the wizard is closed.
 */
package com.melbenia.batterytemperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CalibrationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preference file the app writes, so assertions read stored values directly.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("TinyDB", 0);
    /**
     * Reassigned whenever a test reopens the screen, so the helpers always read the current
     * instance.
     */
    private CalibragemBateriaActivity activity;
    /** The monitoring service, which counts steps 2 and 5. */
    private ServiceController<LocalService> service;

    @Before
    public void startService() {
        // Built fresh for each test and destroyed after it, so no service from an earlier test
        // keeps receiving battery broadcasts.
        service = Robolectric.buildService(LocalService.class).create();
    }

    @After
    public void stopService() {
        service.destroy();
    }

    /**
     * With scale 100 the level is a direct percentage. Plugged means AC and charging status;
     * unplugged means no plug and discharging.
     */
    private void battery(int level, boolean plugged) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged ? BatteryManager.BATTERY_PLUGGED_AC : 0)
                .putExtra(BatteryManager.EXTRA_STATUS, plugged ? BatteryManager.BATTERY_STATUS_CHARGING
                        : BatteryManager.BATTERY_STATUS_DISCHARGING));
        // Idling delivers the broadcast before the caller asserts on the status text.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen shows `step` and the stored prefs say the same. */
    private void assertStep(int step, boolean running) {
        // The default of -1 makes a missing key fail instead of passing as step 0.
        assertEquals(step, prefs.getInt("etapa_atual_calibragem", -1));
        assertEquals(running, prefs.getBoolean("calibragem_andamento", false));
        // STEP_TITLES is indexed by step, 0 to 6. Only steps 1 to 5 also show "step n of 5".
        assertEquals(activity.getString(CalibragemBateriaActivity.STEP_TITLES[step]), activity.txtStepTitle.getText().toString());
        if (step > 0 && step < 6) {
            assertEquals(activity.getString(R.string.etapa_d_de_d, step, 5), activity.txtStepNumber.getText().toString());
        }
        // Start shows only on step 0 and Cancel only on steps 1 to 5, so step 6 shows neither.
        assertEquals(step == 0 ? View.VISIBLE : View.GONE, activity.btnStart.getVisibility());
        assertEquals(step > 0 && step < 6 ? View.VISIBLE : View.GONE, activity.btnCancel.getVisibility());
    }

    private void assertStatus(int res, Object... args) {
        assertEquals(activity.getString(res, args), activity.txtStatus.getText().toString());
    }

    private static AlertDialog dialog() {
        // Fails unless the latest dialog is still showing, so a click never reaches a dismissed
        // dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(int button) {
        dialog().getButton(button).performClick();
        // Runs whatever the button posted before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void advance() {
        activity.btnAdvance.performClick();
    }

    /** Steps 2 and 5: two hours at 100 % on the charger, counted only while plugged in and full. */
    private void chargeTwoHours(int step) {
        // Seconds are stored under a key per step, so steps 2 and 5 keep separate counters.
        String key = "soma_segundos_etapa_ca_" + step;
        battery(99, true);
        // At 99 % on the charger a minute passes uncounted: the counter stays 0 and the status
        // shows the charging level.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(0, prefs.getInt(key, -1));
        assertStatus(R.string.carregando_d, 99);
        battery(100, true);
        // Plugged in at 100 %, two minutes become 120 seconds and the status reads 2 of 120
        // minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(120, prefs.getInt(key, -1));
        assertStatus(R.string.bateria_em_100_no_carregador_d_de_d_minutos, 2, 120);
        battery(100, false);
        // Unplugged, another minute adds nothing and the status asks for the charger.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(120, prefs.getInt(key, -1));
        assertStatus(R.string.conecte_o_carregador);
        battery(100, true);
        // 7200 - 60 = 7140 seconds are written directly, so one more counted minute reaches the
        // two-hour goal without idling two hours.
        prefs.edit().putInt(key, 2 * 3600 - 60).commit(); // the rest of the two hours passed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertStatus(R.string.etapa_concluida_toque_em_avancar);
        assertEquals(100, activity.progressStep.getProgress());
    }

    @Test
    public void wizardFollowsTheBatteryThroughItsStepsAndStoresTheDate() {
        long now = System.currentTimeMillis();
        // The last calibration is set 70 days back. The finished run must store a date no earlier
        // than now.
        prefs.edit().putLong("DATA_ULTIMA_CALIBRAGEM", now - 70L * 24 * 3600 * 1000).commit();

        activity = Robolectric.buildActivity(CalibragemBateriaActivity.class).setup().get();
        assertStep(0, false);
        activity.btnStart.performClick();
        assertStep(1, true);

        battery(40, false);
        assertStatus(R.string.conecte_o_carregador);
        battery(40, true);
        assertStatus(R.string.carregando_d, 40);
        battery(100, true);
        assertStatus(R.string.etapa_concluida_toque_em_avancar);
        advance(); // the first advance explains the rule first
        assertEquals(activity.getString(R.string.importante),
                ((android.widget.TextView) dialog().findViewById(R.id.alertTitle)).getText().toString());
        assertStep(1, true);
        click(DialogInterface.BUTTON_POSITIVE);
        assertStep(2, true);
        chargeTwoHours(2);

        advance();
        assertStep(3, true);
        assertStatus(R.string.desconecte_o_carregador);
        // Step 3 needs discharging, and reaching 1 % completes it. Step 4 completes at 100 % on
        // the charger.
        battery(60, false);
        assertStatus(R.string.descarregando_d, 60);
        battery(1, false);
        assertStatus(R.string.etapa_concluida_toque_em_avancar);

        advance();
        assertStep(4, true);
        battery(100, true);
        assertStatus(R.string.etapa_concluida_toque_em_avancar);
        advance();
        assertStep(5, true);
        chargeTwoHours(5);
        advance();
        // Step 6 is not running, and DATA_ULTIMA_CALIBRAGEM has been rewritten.
        assertStep(6, false);
        long date = prefs.getLong("DATA_ULTIMA_CALIBRAGEM", 0);
        assertTrue(date >= now);

        advance(); // "Concluir": back to the start, which shows the date
        assertStep(0, false);
        assertEquals(View.VISIBLE, activity.txtLastCalibration.getVisibility());
    }

    /** Opens the wizard and goes on to step 2, past the rule explained on the first advance. */
    private ActivityController<CalibragemBateriaActivity> openAtStepTwo() {
        ActivityController<CalibragemBateriaActivity> controller = Robolectric.buildActivity(CalibragemBateriaActivity.class).setup();
        activity = controller.get();
        activity.btnStart.performClick();
        advance();
        click(DialogInterface.BUTTON_POSITIVE);
        return controller;
    }

    @Test
    public void cancelAndReopenKeepStepAndPrefsInStep() {
        ActivityController<CalibragemBateriaActivity> controller = openAtStepTwo();
        // One minute at 100 % on the charger makes the step-2 counter non-zero before cancelling.
        battery(100, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertStep(2, true);

        // cancel, answer no: nothing changes; answer yes: back to the start
        activity.btnCancel.performClick();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertStep(2, true);
        activity.btnCancel.performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        assertStep(0, false);

        // start again: counters from the cancelled run are cleared
        activity.btnStart.performClick();
        assertStep(1, true);
        // Starting again writes 0 into the step-2 counter instead of leaving the cancelled run's
        // seconds.
        assertEquals(0, prefs.getInt("soma_segundos_etapa_ca_2", -1));
        advance(); // explained once already: no dialog now
        assertStep(2, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));

        // leave and come back: the running step is shown, with the choice to go on or start over
        controller.pause().stop().destroy();
        // A new instance must read step 2 back from prefs and ask whether to continue. The
        // negative button starts over and clears the counter.
        activity = Robolectric.buildActivity(CalibragemBateriaActivity.class).setup().get();
        assertStep(2, true);
        assertEquals(activity.getString(R.string.voce_esta_na_etapa_d_deseja_continuar_de_onde_parou_ou_recomecar, 2),
                ((android.widget.TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        click(DialogInterface.BUTTON_NEGATIVE); // start over
        assertStep(0, false);
        assertEquals(0, prefs.getInt("soma_segundos_etapa_ca_2", -1));
    }

    @Test
    public void stepTwoCountsWithTheWizardClosed() {
        ActivityController<CalibragemBateriaActivity> controller = openAtStepTwo();
        assertStep(2, true);
        // The wizard is destroyed before the charge, so the minutes counted below come from
        // LocalService alone.
        controller.pause().stop().destroy();

        battery(100, true);
        // Sixty minutes plugged in at 100 % must show as 60 of 120 once the wizard reopens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60));
        activity = Robolectric.buildActivity(CalibragemBateriaActivity.class).setup().get();
        assertStep(2, true);
        assertStatus(R.string.bateria_em_100_no_carregador_d_de_d_minutos, 60, 120);
    }
}
