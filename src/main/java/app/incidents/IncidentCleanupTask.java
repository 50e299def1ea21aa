/*
 * Runnable with two steps chained through the owner's handler. Kind 0 trims the stored Incidentes
 * table to its 500 newest rows and then posts kind 1, which sets up the incident list screen. That
 * step reads the row count and a pending flag in the screen's prefs to choose between the empty
 * view, the unseen filter and the seven-day filter. It clears that flag in every branch.
 */
package app.incidents;

import android.os.Handler;

import com.melbenia.batterytemperature.Entidades.Incidentes;
import com.melbenia.batterytemperature.ListaIncidentesActivity;
import com.melbenia.batterytemperature.R;

import java.util.List;

public final class IncidentCleanupTask implements java.lang.Runnable {

    /**
     * {@code switch()} selector: 0 trims the incident table, anything else refreshes the list screen.
     */
    public final int taskKind;

    /**
     * Owner holding the UI handler and the host screen.
     */
    public final IncidentHelper owner;

    /**
     * Any kind other than 0 takes the screen-refresh path, not only 1.
     */
    public IncidentCleanupTask(IncidentHelper owner, int taskKind) {
        this.taskKind = taskKind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (taskKind) {
            case 0: {
                {
                    // Keep at most 500 incidents, deleting the oldest ones
                    long total = com.orm.SugarRecord.count(Incidentes.class);
                    // With 523 rows, the 23 oldest by data are fetched and deleted. At 500 rows or
                    // fewer nothing is removed.
                    if (total > 500L) {
                        List<Incidentes> toDelete = com.orm.SugarRecord.findWithQuery(Incidentes.class,
                                "SELECT * FROM Incidentes ORDER BY data ASC LIMIT ?",
                                String.valueOf(total - 500L));
                        // Deletes the whole fetched batch in one Sugar ORM transaction.
                        com.orm.SugarRecord.deleteInTx(toDelete);
                    }
                    // Posted whether or not any rows were removed, so the screen refresh always
                    // runs on the handler's thread after the trim.
                    owner.handler.post(new IncidentCleanupTask(owner, 1));
                }
                break;
            }
            default: {
                {
                    // Requires owner.host to be a ListaIncidentesActivity; any other host throws
                    // ClassCastException here.
                    final ListaIncidentesActivity activity = ((ListaIncidentesActivity) owner.host);
                    if (com.orm.SugarRecord.count(Incidentes.class) == 0) {
                        ((android.widget.LinearLayout) activity.binding.listLayout).setVisibility(android.view.View.GONE);
                        ((android.widget.LinearLayout) activity.binding.filterLayout).setVisibility(android.view.View.GONE);
                        ((android.widget.LinearLayout) activity.binding.emptyLayout).setVisibility(android.view.View.VISIBLE);
                        // The flag is cleared in all three branches, so the unseen filter is
                        // applied at most once each time the flag is set to true.
                        activity.prefs.putBoolean("analise_visto_pendente", false);
                    } else if (activity.prefs.getBoolean("analise_visto_pendente")) {
                        activity.filter = "nao_visto";
                        activity.applyFilter(activity.filter);
                        ((android.widget.Button) activity.binding.markSeenButton).setVisibility(android.view.View.VISIBLE);
                        ((android.widget.Button) activity.binding.markSeenButton).setSelected(true);
                        ((com.google.android.material.button.MaterialButtonToggleGroup) activity.binding.filterToggleGroup).check(R.id.btn_nao_visto);
                        activity.prefs.putBoolean("analise_visto_pendente", false);
                    } else {
                        activity.filter = "7_dias";
                        activity.applyFilter(activity.filter);
                        ((android.widget.Button) activity.binding.markSeenButton).setVisibility(android.view.View.GONE);
                        ((android.widget.Button) activity.binding.btn7Dias).setSelected(true);
                        ((com.google.android.material.button.MaterialButtonToggleGroup) activity.binding.filterToggleGroup).check(R.id.btn_7_dias);
                        activity.prefs.putBoolean("analise_visto_pendente", false);
                    }
                }
                break;
            }
        }
    }
}
