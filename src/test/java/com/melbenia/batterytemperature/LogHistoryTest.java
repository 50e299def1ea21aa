/*
 * Writes saved logs straight into the Sugar tables and drives HistoricoLogsActivity through its
 * rows. The tests read a row's type, rename a log through the ⋮ popup menu, and delete logs until
 * the empty text shows. The static helpers storeLogs, openList, layout and row are also used by
 * LogDetailsTest, which relies on the names "manha" and "tarde" and the sample values set here.
 */
package com.melbenia.batterytemperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.melbenia.batterytemperature.Entidades.HistoricoLogTemperatura;
import com.melbenia.batterytemperature.Entidades.ItemLogTemperatura;
import com.orm.SugarRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.history.HistoryViewHolder;

@RunWith(RobolectricTestRunner.class)
public class LogHistoryTest {

    /**
     * Two finished logs, as the service leaves them: "manha", detalhado, with samples 30, 31, 33,
     * 31 °C, then "tarde", longa_duracao, stopped before its first sample. Returns the first.
     */
    static HistoricoLogTemperatura storeLogs() {
        // The log starts one hour ago, and its samples follow 5 s apart: start, +5 s, +10 s, +15
        // s.
        long start = System.currentTimeMillis() - 3_600_000L;
        HistoricoLogTemperatura detailed = new HistoricoLogTemperatura("manha", start);
        detailed.setTipoLog("detalhado");
        // Saving first gives the log the id that each sample below is linked to.
        detailed.save();
        int[] values = {30, 31, 33, 31};
        for (int i = 0; i < values.length; i++) {
            ItemLogTemperatura item = new ItemLogTemperatura();
            item.setIdLogTemperatura(detailed.getId());
            item.setTimeStamp(start + i * 5000L);
            item.setValor(values[i]);
            // Every sample carries the same max 33, min 30 and avg 31, matching the four values.
            item.setMax(33);
            item.setMin(30);
            item.setAvg(31);
            item.setUnidadeMedida(" ºC");
            item.save();
        }
        // "tarde" starts one minute later and gets no items at all.
        HistoricoLogTemperatura empty = new HistoricoLogTemperatura("tarde", start + 60_000L);
        empty.setTipoLog("longa_duracao");
        empty.save();
        return detailed;
    }

    static HistoricoLogsActivity openList() throws InterruptedException {
        HistoricoLogsActivity activity = Robolectric.buildActivity(HistoricoLogsActivity.class).setup().get();
        // The list loads in the background; the test waits for the loading layout to be hidden.
        IncidentsTest.await(() -> activity.views.loadingLayout.getVisibility() == View.GONE);
        layout();
        return activity;
    }

    static void layout() {
        // 100 ms of looper time runs pending layout, so rows have bound view holders.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The row showing the log with this name. */
    static HistoryViewHolder row(HistoricoLogsActivity activity, String name) {
        // Rows are matched by the name they show, so callers need not know the list's order.
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            HistoryViewHolder holder = (HistoryViewHolder) activity.views.recyclerView.findViewHolderForAdapterPosition(i);
            if (holder.nameText.getText().toString().equals(name)) return holder;
        }
        throw new AssertionError("no row " + name);
    }

    /** Taps a row's ⋮, then the popup menu's item with this id. */
    static void menu(HistoryViewHolder row, int itemId) {
        // The popup opens in a window of its own, outside the activity's views. After the tap,
        // every root view that WindowManagerGlobal knows is searched for a ListView.
        row.optionsButton.performClick();
        layout();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            ListView list = findList(windows.getRootView(name));
            if (list == null) continue;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                    // The item's own view, position and id are passed, as a real tap on the list
                    // would pass them.
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                    layout();
                    return;
                }
            }
        }
        throw new AssertionError("no popup item");
    }

    /**
     * A depth-first search that returns the first ListView it meets, or null if there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    @Test
    public void listRenameAndDelete() throws Exception {
        HistoricoLogTemperatura detailed = storeLogs();
        HistoricoLogsActivity activity = openList();
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(activity.getString(R.string.longa_duracao), row(activity, "tarde").typeText.getText().toString());

        menu(row(activity, "manha"), R.id.renomear);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView name = dialog.findViewById(R.id.txt_novo_nome);
        // With the name empty, the positive button leaves the dialog open, sets an error on the
        // input layout and keeps the stored name "manha".
        name.setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertNotNull(((TextInputLayout) dialog.findViewById(R.id.layout_txt_novo_nome)).getError());
        assertEquals("manha", SugarRecord.findById(HistoricoLogTemperatura.class, detailed.getId()).getName());
        name.setText("noite");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        layout();
        assertEquals("noite", SugarRecord.findById(HistoricoLogTemperatura.class, detailed.getId()).getName());
        // row() throws if no row shows "noite", so this call checks that the rename reached the
        // list.
        row(activity, "noite");

        menu(row(activity, "tarde"), R.id.excluir);
        // Confirms the deletion in the dialog that follows the menu item.
        MonitorTest.clickPositive();
        layout();
        assertEquals(1, activity.adapter.getItemCount());
        // While one log remains, the empty text stays hidden.
        assertEquals(View.GONE, activity.views.emptyText.getVisibility());
        menu(row(activity, "noite"), R.id.excluir);
        MonitorTest.clickPositive();
        assertEquals(0, activity.adapter.getItemCount());
        // After the last deletion the empty text shows, and the table is empty too.
        assertEquals(View.VISIBLE, activity.views.emptyText.getVisibility());
        assertEquals(0, SugarRecord.count(HistoricoLogTemperatura.class));
    }
}
