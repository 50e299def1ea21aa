package com.melbenia.batterytemperature;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melbenia.batterytemperature.Entidades.HistoricoLogTemperatura;
import com.melbenia.batterytemperature.databinding.ActivityHistoricoLogsBinding;

import java.util.ArrayList;

import app.history.ActionClickListener;
import app.history.HistoryAdapter;
import app.listeners.HistoricoLogsLoadTask;

/**
 * The recorded temperature logs, newest first. HistoricoLogsLoadTask reads them on a worker
 * thread and then hides the loading view, showing the empty text when there are none. A row
 * opens its details; its "⋮" menu renames or deletes it.
 */
public class HistoricoLogsActivity extends AppCompatActivity {

    public static final int HISTORY_ID = 0;

    public ActivityHistoricoLogsBinding views;
    /** The list the adapter shows; DeleteEntryListener removes from it. */
    public final ArrayList<HistoricoLogTemperatura> logs = new ArrayList<>();
    public HistoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        views = ActivityHistoricoLogsBinding.inflate(getLayoutInflater());
        setContentView(views.getRoot());

        adapter = new HistoryAdapter(this, logs, this);
        views.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        views.recyclerView.setAdapter(adapter);
        views.backButton.setOnClickListener(new ActionClickListener(this, 3));

        views.emptyText.setVisibility(View.GONE);
        views.loadingLayout.setVisibility(View.VISIBLE);
        new Thread(new HistoricoLogsLoadTask(this, 0)).start();
    }
}
