/*
 * End-to-end test of saving a reading. It feeds MonitorTest.battery the value 370 and waits for
 * the monitor to show 37. It saves that reading under a name through the save dialog, then opens
 * the saved list from the intent the monitor started and checks the row. Finally it clears every
 * entry. SugarRecord.count of SavedItem checks the database after each step.
 */
package com.melbenia.batterytemperature;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melbenia.batterytemperature.Entidades.SavedItem;
import com.orm.SugarRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SavedTest {

    @Test
    public void saveFromTheMonitorListAndClearAll() throws Exception {
        MonitorTest.battery(370);
        ActivityController<MonitorTemperaturaActivity> screen = Robolectric.buildActivity(MonitorTemperaturaActivity.class).setup();
        MonitorTemperaturaActivity monitor = screen.get();
        // The reading arrives asynchronously, so the test waits for it before saving; the saved
        // row later shows this same value.
        IncidentsTest.await(() -> monitor.binding.txtCurrent.getText().toString().equals("37"));

        monitor.binding.saveButton.performClick();
        // Idling lets the save dialog appear so that ShadowDialog can return it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The same dialog object is reused below, so refusing an empty name must leave its text
        // field reachable.
        assertEquals(0, SugarRecord.count(SavedItem.class)); // no name: refused
        ((TextView) dialog.findViewById(R.id.textSave)).setText("cozinha");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, SugarRecord.count(SavedItem.class));

        monitor.binding.savedButton.performClick();
        Intent open = shadowOf(monitor).getNextStartedActivity();
        // The monitor is paused before the list screen starts, as when the user leaves it for
        // another screen.
        screen.pause();
        SavedActivity saved = Robolectric.buildActivity(SavedActivity.class, open).setup().get();
        // Position 0 is the only row, since exactly one entry was saved.
        View row = saved.binding.recyclerView.getLayoutManager().findViewByPosition(0);
        assertEquals("cozinha", ((TextView) row.findViewById(R.id.textName)).getText().toString());
        assertEquals("37 ºC", ((TextView) row.findViewById(R.id.textValue)).getText().toString());
        assertEquals(View.GONE, saved.binding.emptyText.getVisibility());

        saved.binding.clearButton.performClick();
        // The clear button asks for confirmation, and the entries are removed only after the
        // positive answer.
        MonitorTest.clickPositive();
        assertEquals(View.VISIBLE, saved.binding.emptyText.getVisibility());
        assertEquals(0, saved.adapter.getItemCount());
        // The empty text, the adapter and the database must all agree that nothing is left.
        assertEquals(0, SugarRecord.count(SavedItem.class));
    }
}
