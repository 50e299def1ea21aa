package com.melbenia.batterytemperature;

import android.os.Bundle;
import android.view.View;

import app.tasks.ScreenTask;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.melbenia.batterytemperature.Entidades.Incidentes;
import com.melbenia.batterytemperature.databinding.ActivityListaIncidentesBinding;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.history.DialogDismissListener;
import app.incidents.DateRangeQueryTask;
import app.incidents.IncidentCleanupTask;
import app.incidents.RecentIncidentsTask;
import app.incidents.ReportBuilderTask;
import app.listeners.IncidentAdapter;
import app.listeners.IncidentConfirmClickListener;
import app.listeners.IncidentFilterClickListener;
import app.listeners.PrefsStore;
import reports.IncidentReport;
import app.incidents.IncidentHelper;

/**
 * Incidents screen. On opening, IncidentCleanupTask trims the table to 500 rows and picks the
 * filter: "nao_visto" (incidents since the last "mark as seen") when the service recorded one
 * meanwhile, else "7_dias". The queries run on worker threads and come back through the incident
 * helper's Handler to showIncidents, which also has the analysis report of the shown incidents
 * built (ReportBuilderTask kind 3, delivered to onIncidentReport).
 */
public class ListaIncidentesActivity extends AppCompatActivity {

    public static final int INCIDENT_ID = 0;

    public PrefsStore prefs;
    public ActivityListaIncidentesBinding binding;
    /** "nao_visto", "7_dias" or "tudo". */
    public String filter = "7_dias";
    /** The last analysis report; the "ver tudo" link shows its full text. */
    public IncidentReport analysis;
    public final ArrayList<Incidentes> incidents = new ArrayList<>();
    public IncidentAdapter adapter;
    /** Holds this screen (e), the context, the prefs and the main-thread Handler for the tasks. */
    public IncidentHelper incidentHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityListaIncidentesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        prefs = new PrefsStore(this);
        incidentHelper = new IncidentHelper(this);

        adapter = new IncidentAdapter(this, incidents);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        binding.backButton.setOnClickListener(new IncidentFilterClickListener(this, 0));
        binding.markSeenButton.setOnClickListener(new IncidentFilterClickListener(this, 1));
        binding.btn7Dias.setOnClickListener(new IncidentFilterClickListener(this, 2));
        binding.btnTudo.setOnClickListener(new IncidentFilterClickListener(this, 3));
        binding.markAllSeenButton.setOnClickListener(new IncidentFilterClickListener(this, 4));

        new Thread(new IncidentCleanupTask(incidentHelper, 0)).start();
    }

    /** Queries the incidents of the filter on a worker thread; showIncidents gets the result. */
    public final void applyFilter(String filter) {
        // "Mark as seen" only makes sense on the incidents not seen yet.
        binding.markAllSeenButton.setVisibility(filter.equals("nao_visto") ? View.VISIBLE : View.GONE);
        if (filter.equals("nao_visto")) {
            long lastSeen = prefs.getLong("date_millis_data_confirm_ultima_visualizacao_incidente");
            new Thread(new DateRangeQueryTask(incidentHelper, new Date(lastSeen), new Date())).start();
        } else if (filter.equals("7_dias")) {
            new Thread(new RecentIncidentsTask(incidentHelper)).start();
        } else {
            new Thread(new DateRangeQueryTask(incidentHelper, new Date(0L), new Date())).start();
        }
    }

    /**
     * Asks whether to mark the incidents as seen. On "yes" IncidentConfirmClickListener stores the
     * time and reloads the list on "7_dias", or closes the screen when finishOnConfirm.
     */
    public final void reloadIncidents(boolean finishOnConfirm) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0);
        builder.setTitle(R.string.atencao);
        builder.setMessage(R.string.deseja_marcar_os_incidentes_como_vistos);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.sim, new IncidentConfirmClickListener(this, finishOnConfirm));
        builder.setNegativeButton(R.string.cancelar, new DialogDismissListener(14));
        builder.show();
    }

    /** Shows the queried incidents (ReportBuilderTask kinds 0 to 2) and has their report built. */
    public final void showIncidents(List<Incidentes> list) {
        incidents.clear();
        incidents.addAll(list);
        adapter.notifyDataSetChanged();
        boolean empty = list.isEmpty();
        binding.listLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        new Thread(new ReportBuilderTask(incidentHelper, list, 3)).start();
    }

    /**
     * Shows the summary of the report, with the "ver tudo" link to its full text (ScreenTask
     * case 6).
     */
    public final void onIncidentReport(IncidentReport report) {
        analysis = report;
        binding.txtMessage.setText(report.summary);
        binding.txtMessage.post(new ScreenTask(this, 6));
    }
}
