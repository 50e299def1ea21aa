/*
 * Drives MainActivity while a LocalService runs, through three flows: recording a temperature log
 * to its end, restoring a log that is in progress or pending conclusion, and saving a single
 * reading. The helpers buyer, trialUser, battery, service, open, idle, dialog, positive, text and
 * prefs come statically from MainScreen. Each test sets the purchase state and battery reading
 * before it starts the service, then opens the screen. tearDown destroys the service and calls
 * BillingClient.resetTestData after every test.
 */
package com.melbenia.batterytemperature;

import static com.melbenia.batterytemperature.MainScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.melbenia.batterytemperature.Entidades.ItemLogTemperatura;
import com.orm.SugarRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** Recording a temperature log and saving a reading from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LogRecordingTest {
    /**
     * Kept so tearDown can destroy the service a test started; it stays null if none was started.
     */
    private ServiceController<LocalService> service;

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        BillingClient.resetTestData();
    }

    /** The service samples on its own 5 s java.util.Timer, in real time: wait for a sample count. */
    private static void awaitSamples(int count) throws InterruptedException {
        // Polls for up to 1000 rounds of a 20 ms sleep plus idle(10). The exact count is then
        // asserted, so an extra sample fails as surely as a missing one.
        for (int i = 0; i < 1000 && SugarRecord.count(ItemLogTemperatura.class) < count; i++) {
            Thread.sleep(20);
            idle(10);
        }
        assertEquals(count, SugarRecord.count(ItemLogTemperatura.class));
    }

    @Test
    public void aBuyerRecordsADetailedLogAndSeesItsStatistics() throws InterruptedException {
        buyer();
        // The reading is set before the service starts, so the first sample is 38.
        battery(38);
        service = service();
        MainActivity activity = open().get();
        idle(1000); // the screen's own verification of the purchase
        assertTrue(prefs().getBoolean("premium"));

        activity.binding.layoutTwelve.performClick(); // "record a temperature log"
        idle(100);
        dialog().findViewById(R.id.btn_novo_log).performClick();
        idle(100);
        AlertDialog type = dialog();
        type.findViewById(R.id.layout_detalhado).performClick();
        // Confirming the chosen type opens the dialog that asks for the log's name.
        positive(type);
        AlertDialog name = dialog();
        ((EditText) name.findViewById(R.id.textSave)).setText("teste");
        positive(name);
        assertFalse(name.isShowing());
        assertTrue(activity.binding.layoutTen.isShown()); // "finish"

        awaitSamples(1);
        // Samples taken after this read 40. The log's minimum is therefore 38 and its maximum 40,
        // with the average of 39 between them.
        battery(40);
        awaitSamples(3);
        String timer = activity.binding.timerText.getText().toString();
        // The timer has the fixed form HH:MM:SS, so comparing strings also compares durations.
        // Three samples 5 s apart span at least 10 s.
        assertTrue(timer, timer.compareTo("00:00:10") >= 0);

        activity.binding.layoutTen.performClick();
        // Finishing the log hides the recording controls, shows the items layout and starts
        // DetalhesLogActivity.
        idle(1100);
        assertTrue(activity.binding.itemsLayout.isShown());
        Intent details = shadowOf(activity).getNextStartedActivity();
        DetalhesLogActivity log = Robolectric.buildActivity(DetalhesLogActivity.class, details).setup().get();
        // The details screen fills avgText after its background load, so the test polls until that
        // field is set.
        for (int i = 0; i < 250 && log.avgText == null; i++) {
            Thread.sleep(20);
            idle(10);
        }
        assertEquals("teste", log.selectedLog.getName());
        assertEquals("detalhado", log.selectedLog.getTipoLog());
        assertEquals(3, log.items.size());
        assertEquals("38", log.minText);
        assertEquals("40", log.maxText);
        assertEquals("39", log.avgText);
        Thread.sleep(5500); // the service's timer was stopped with the log
        assertEquals(3, SugarRecord.count(ItemLogTemperatura.class));
    }

    @Test
    public void aLogInProgressOrPendingIsRestoredWhenTheScreenOpens() throws InterruptedException {
        buyer();
        // The stored timer start is 65 s ago; the restored timer counts from this value.
        prefs().putLong("hora_inicio_timer_log", System.currentTimeMillis() - 65_000);
        com.melbenia.batterytemperature.Entidades.HistoricoLogTemperatura recording =
                new com.melbenia.batterytemperature.Entidades.HistoricoLogTemperatura();
        recording.setName("noite");
        recording.setTipoLog("detalhado");
        recording.setEmAndamento(true);
        recording.save();
        battery(30);
        service = service();
        MainActivity activity = open().get();
        // Restoring happens in the background, so the test waits until the recording layout is
        // shown.
        for (int i = 0; i < 250 && !activity.binding.recordingLayout.isShown(); i++) {
            Thread.sleep(20);
            idle(10);
        }
        idle(100);
        assertTrue(activity.binding.layoutTen.isShown());
        assertEquals("noite", activity.currentLog.getName());
        String timer = activity.binding.timerText.getText().toString();
        assertTrue(timer, timer.startsWith("00:01:")); // counted from the stored start, 65 s ago

        // The same log is turned into one that is pending conclusion, and the screen is opened
        // again.
        recording.setEmAndamento(false);
        recording.setPendenteConclusao(true);
        recording.save();
        activity = open().get();
        for (int i = 0; i < 250 && !activity.binding.pendingLayout.isShown(); i++) {
            Thread.sleep(20);
            idle(10);
        }
        assertTrue(activity.binding.layoutEleven.isShown()); // "finish" of a pending log
        activity.binding.layoutEleven.performClick();
        idle(1100);
        // Finishing a pending log opens its details and clears the pending flag in the table.
        assertEquals(DetalhesLogActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.binding.itemsLayout.isShown());
        assertFalse(SugarRecord.findById(com.melbenia.batterytemperature.Entidades.HistoricoLogTemperatura.class,
                recording.getId()).isPendenteConclusao());
    }

    @Test
    public void aSavedReadingShowsInTheSavedListInTheChosenUnit() {
        trialUser();
        // With Fahrenheit chosen, 41 °C becomes 41 × 9/5 + 32 = 105.8, shown rounded as "106°F".
        prefs().putBoolean("fahrenheit", true);
        battery(41);
        service = service();
        MainActivity activity = open().get();

        activity.binding.layoutNine.performClick(); // "save reading"
        idle(100);
        AlertDialog save = dialog();
        assertEquals("106°F", text(save, R.id.value));
        positive(save);
        assertTrue("an empty name is refused", save.isShowing());
        ((EditText) save.findViewById(R.id.textSave)).setText("sala");
        positive(save);
        assertFalse(save.isShowing());
        // A successful save replaces the form with a dialog confirming the reading was saved.
        assertEquals(activity.getString(R.string.leitura_salva_com_sucesso), text(dialog(), android.R.id.message));

        activity.binding.layoutEight.performClick(); // "saved readings"
        // The saved readings screen is built from the Intent the main screen started.
        Intent saved = shadowOf(activity).getNextStartedActivity();
        SavedActivity list = Robolectric.buildActivity(SavedActivity.class, saved).setup().get();
        idle(100);
        android.view.View row = list.binding.recyclerView.getChildAt(0);
        assertEquals("sala", ((TextView) row.findViewById(R.id.textName)).getText().toString());
        // The list shows the value in the unit chosen when the reading was saved.
        assertEquals("106°F", ((TextView) row.findViewById(R.id.textValue)).getText().toString());
    }
}
