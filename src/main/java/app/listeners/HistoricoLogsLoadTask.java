/*
 * Loads HistoricoLogsActivity's list in two steps. Action 0 runs off the UI thread, queries every
 * HISTORICO_LOG_TEMPERATURA row with the highest id first, appends the rows to the activity's logs
 * list, and posts action 1 to the UI thread. Action 1 refreshes the adapter and replaces the
 * loading layout with either the list or the empty text.
 */
package app.listeners;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbenia.batterytemperature.Entidades.HistoricoLogTemperatura;
import com.melbenia.batterytemperature.HistoricoLogsActivity;
import com.orm.SugarRecord;

import java.util.List;

public final class HistoricoLogsLoadTask implements Runnable {
    public final int action;
    public final HistoricoLogsActivity activity;

    public HistoricoLogsLoadTask(HistoricoLogsActivity historicoLogsActivity, int i) {
        this.action = i;
        this.activity = historicoLogsActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        HistoricoLogsActivity historicoLogsActivity = this.activity;
        switch (i) {
            case 0:
                List<HistoricoLogTemperatura> findWithQuery = SugarRecord.findWithQuery(HistoricoLogTemperatura.class, "SELECT * FROM HISTORICO_LOG_TEMPERATURA ORDER BY id DESC", new String[0]);
                // Rows are appended to the existing list, and nothing here clears it first.
                historicoLogsActivity.logs.addAll(findWithQuery);
                // Adapter and view changes must happen on the UI thread, so this step is posted as
                // a new task instead of done here.
                historicoLogsActivity.runOnUiThread(new HistoricoLogsLoadTask(historicoLogsActivity, 1));
                return;
            default:
                historicoLogsActivity.adapter.notifyDataSetChanged();
                if (historicoLogsActivity.logs.isEmpty()) {
                    ((TextView) historicoLogsActivity.views.emptyText).setVisibility(0);
                } else {
                    ((TextView) historicoLogsActivity.views.emptyText).setVisibility(8);
                }
                ((LinearLayout) historicoLogsActivity.views.loadingLayout).setVisibility(8);
                return;
        }
    }
}
