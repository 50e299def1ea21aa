/*
 * Opens DetalhesLogActivity the way a user reaches it, from a tap in the log history list. It
 * checks the statistics header, the dialog behind the info button and the back button, and the
 * dialog shown for a log with no samples. Both tests take their data from LogHistoryTest.storeLogs
 * and reach the screen through openDetails.
 */
package com.melbenia.batterytemperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.history.LogHeaderViewHolder;

@RunWith(RobolectricTestRunner.class)
public class LogDetailsTest {

    /** Taps the row of the log with this name and opens the screen it starts, its Intent parcelled as on a device. */
    static DetalhesLogActivity openDetails(String name) throws InterruptedException {
        HistoricoLogsActivity list = LogHistoryTest.openList();
        LogHistoryTest.row(list, name).card.performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        // Writing the Intent to a Parcel and reading it back means the screen only gets what
        // survives parcelling.
        started.writeToParcel(parcel, 0);
        // The read starts where writing ended unless the position is rewound to 0.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // setup() runs the activity through create, start and resume with the rebuilt Intent.
        return Robolectric.buildActivity(DetalhesLogActivity.class, received).setup().get();
    }

    @Test
    public void statisticsAndRows() throws Exception {
        LogHistoryTest.storeLogs();
        DetalhesLogActivity activity = openDetails("manha");
        // The screen loads in the background; the hidden loading layout marks the end of that
        // load.
        IncidentsTest.await(() -> activity.binding.layoutLoading.getVisibility() == View.GONE);
        // One more idle lays out the list, so findViewHolderForAdapterPosition can return the
        // header.
        LogHistoryTest.layout();
        // Five items: the header plus the four samples of "manha".
        assertEquals(5, activity.adapter.getItemCount());
        LogHeaderViewHolder header = (LogHeaderViewHolder) activity.binding.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("33", header.maxValueText.getText().toString());
        assertEquals("30", header.minValueText.getText().toString());
        // From samples 30, 31, 33, 31 the average is 125/4 = 31.25, shown as 31. The mode is 31,
        // the only value that appears twice.
        assertEquals("31", header.avgValueText.getText().toString());
        assertEquals("31", header.modeText.getText().toString());
        assertEquals(activity.getString(R.string.detalhado), header.typeText.getText().toString());

        header.infoButton.performClick();
        assertEquals(activity.getString(R.string.explicacao_tipos_gravacao), ((android.widget.TextView)
                ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        activity.binding.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logWithoutSamplesOpens() throws Exception {
        LogHistoryTest.storeLogs();
        DetalhesLogActivity activity = openDetails("tarde");
        // "tarde" has no samples, so instead of the list a dialog appears once loading ends.
        IncidentsTest.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.n_o_foram_encontrados_itens_nesse_log),
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming the dialog closes the screen.
        MonitorTest.clickPositive();
        assertTrue(activity.isFinishing());
    }
}
