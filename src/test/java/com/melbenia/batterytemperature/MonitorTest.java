package com.melbenia.batterytemperature;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.time.Duration;

import app.listeners.ServiceTimerTask;

@RunWith(RobolectricTestRunner.class)
public class MonitorTest {

    /** The battery reads this temperature (tenths of °C), as the sticky broadcast the monitor reads. */
    static void battery(int tenths) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, tenths)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    static void clickPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the monitor at 36 °C and waits for the screen's timer to take its first reading; then
     * the test stops that timer and takes each further reading itself with the timer's task.
     */
    static MonitorTemperaturaActivity openAt36() throws InterruptedException {
        battery(360);
        MonitorTemperaturaActivity activity = Robolectric.buildActivity(MonitorTemperaturaActivity.class).setup().get();
        IncidentsTest.await(() -> activity.binding.txtCurrent.getText().toString().equals("36"));
        activity.timer.cancel();
        Thread.sleep(50); // a tick already running posts its reading before the reset
        shadowOf(Looper.getMainLooper()).idle();
        // reset: the values start afresh from one reading at 36
        activity.binding.resetButton.performClick();
        clickPositive();
        assertEquals("36", activity.binding.txtMax.getText().toString());
        return activity;
    }

    static void tick(MonitorTemperaturaActivity activity, int tenths) {
        battery(tenths);
        new ServiceTimerTask(activity, 1).run();
    }

    @Test
    public void readingsUnitAndShare() throws Exception {
        MonitorTemperaturaActivity activity = openAt36();
        tick(activity, 390);
        tick(activity, 370);
        assertEquals("37", activity.binding.txtCurrent.getText().toString());
        assertEquals("36", activity.binding.txtMin.getText().toString());
        assertEquals("39", activity.binding.txtMax.getText().toString());
        assertEquals("37.3", activity.binding.txtAverage.getText().toString());
        assertEquals(39 * 1.3, activity.binding.graph.getViewport().getMaxY(false), 0.001);

        activity.binding.fahrenheitButton.performClick();
        clickPositive();
        assertEquals(" ºF", activity.binding.unitText.getText().toString());
        assertEquals("99", activity.binding.txtCurrent.getText().toString());
        assertEquals("99", activity.binding.txtMin.getText().toString());
        assertEquals("99.0", activity.binding.txtAverage.getText().toString());

        activity.binding.shareButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        File image = new File(activity.getCacheDir(), "images/image.png");
        // the URI resolves, through the FileProvider, to that file
        try (Cursor row = activity.getContentResolver().query(uri, null, null, null, null)) {
            row.moveToFirst();
            assertEquals("image.png", row.getString(row.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(image.length(), row.getLong(row.getColumnIndex(OpenableColumns.SIZE)));
        }
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(image)) {
            assertEquals(4, in.read(head));
        }
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, head);
        // the sections hidden for the picture are back
        assertEquals(View.VISIBLE, activity.binding.firstSection.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.secondSection.getVisibility());

        // below zero the maximum and the graph's top come from the readings, not from 0
        battery(-300); // -22 °F
        activity.binding.resetButton.performClick();
        clickPositive();
        tick(activity, -350); // -31 °F
        assertEquals("-22", activity.binding.txtMax.getText().toString());
        assertEquals(-22 * 1.3, activity.binding.graph.getViewport().getMaxY(false), 0.001);
    }
}
