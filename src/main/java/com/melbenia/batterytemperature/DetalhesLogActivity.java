package com.melbenia.batterytemperature;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melbenia.batterytemperature.Entidades.HistoricoLogTemperatura;
import com.melbenia.batterytemperature.Entidades.ItemLogTemperatura;
import com.melbenia.batterytemperature.databinding.ActivityDetalhesLogBinding;
import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.List;

import app.history.ActionClickListener;
import app.history.LogDetailsAdapter;
import app.listeners.LogStatisticsRunnable;

/**
 * Details of one temperature log, opened with the log as the extra "historicoLogTemperatura".
 * LogStatisticsRunnable reads its samples on a worker thread and computes the header (average,
 * max, min, mode, chart); the list shows that header followed by one row per sample. A log
 * without samples shows a dialog whose button closes the screen.
 */
public class DetalhesLogActivity extends AppCompatActivity {

    public static final int DETAIL_ID = 0;

    public ActivityDetalhesLogBinding binding;
    public HistoricoLogTemperatura selectedLog;
    /** The log's row id, which its samples carry as idLogTemperatura. */
    public Long logId;
    /** The log's samples. */
    public final ArrayList<ItemLogTemperatura> items = new ArrayList<>();
    /** What the list shows: the header, then the samples. */
    public final ArrayList<Object> headers = new ArrayList<>();
    public String modeText;
    public String maxText;
    public String minText;
    public String avgText;
    public LogDetailsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetalhesLogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        selectedLog = (HistoricoLogTemperatura) getIntent().getSerializableExtra("historicoLogTemperatura");
        logId = selectedLog.getId();
        // On a device the extra crosses a Parcel, and SugarRecord's id is not Serializable: find
        // the row again by its start time.
        if (logId == null) {
            List<HistoricoLogTemperatura> same = SugarRecord.find(HistoricoLogTemperatura.class, "TIME_STAMP = ?",
                    String.valueOf(selectedLog.getTimeStamp()));
            logId = same.isEmpty() ? null : same.get(0).getId();
        }

        adapter = new LogDetailsAdapter(this, headers);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.backButton.setOnClickListener(new ActionClickListener(this, 2));

        binding.layoutLoading.setVisibility(View.VISIBLE);
        new Thread(new LogStatisticsRunnable(this, 0)).start();
    }
}
