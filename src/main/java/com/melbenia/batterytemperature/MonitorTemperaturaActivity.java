package com.melbenia.batterytemperature;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import app.tasks.ScreenTask;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.melbenia.batterytemperature.databinding.ActivityMonitorTemperaturaBinding;

import java.util.Timer;

import app.listeners.BoundedStack;
import app.listeners.MonitorClickListener;
import app.listeners.PrefsStore;
import app.listeners.ServiceTimerTask;

/**
 * Live temperature monitor. While the screen is in front, a timer takes a reading every second
 * (ServiceTimerTask, ScreenTask case 7): current, minimum, maximum and average values, and a graph
 * of the last 200 readings. The unit buttons switch between °C and °F, reset starts the values
 * afresh, and the report can be shared as an image or the current reading saved with a name.
 */
public class MonitorTemperaturaActivity extends AppCompatActivity {

    public static final int ZERO_VALUE = 0;
    public static final int DEFAULT_CODE = 0;

    /** Time between two readings, in ms. */
    public static final long INTERVALO_LEITURA_MILLIS = 1000L;

    public PrefsStore prefs;
    public ActivityMonitorTemperaturaBinding binding;
    public TemperatureMonitor monitor;
    /** The last 200 readings; the graph's top follows their peak. */
    public final BoundedStack history = new BoundedStack();
    public LineGraphSeries<DataPoint> series;
    public double lastX = 0;
    public int selectedColor;
    public int unselectedColor;
    /** True while the screen is in front; the timer's ticks do nothing otherwise. */
    public boolean running = false;
    public Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMonitorTemperaturaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        prefs = new PrefsStore(this);
        monitor = new TemperatureMonitor(this, prefs);

        selectedColor = ContextCompat.getColor(this, R.color.cor_unidade_selecionada);
        unselectedColor = ContextCompat.getColor(this, R.color.cor_unidade_nao_selecionada);
        boolean fahrenheit = prefs.getBoolean("fahrenheit");
        binding.unitText.setText(fahrenheit ? " ºF" : " ºC");
        binding.fahrenheitButton.setBackgroundResource(fahrenheit ? R.drawable.circle_selected : R.drawable.circle);
        binding.celsiusButton.setBackgroundResource(fahrenheit ? R.drawable.circle : R.drawable.circle_selected);
        binding.fahrenheitButton.setTextColor(fahrenheit ? selectedColor : unselectedColor);
        binding.celsiusButton.setTextColor(fahrenheit ? unselectedColor : selectedColor);

        series = new LineGraphSeries<>();
        TypedValue value = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        series.setColor(value.data);
        binding.graph.addSeries(series);
        // appendData scrolls to the newest reading only with manual x bounds.
        binding.graph.getViewport().setXAxisBoundsManual(true);
        binding.graph.getViewport().setMinX(0);
        binding.graph.getViewport().setMaxX(60);
        binding.graph.getViewport().setYAxisBoundsManual(true);
        binding.graph.getViewport().setMinY(0);
        binding.graph.getViewport().setMaxY(60);

        binding.backButton.setOnClickListener(new MonitorClickListener(this, 0));
        binding.fahrenheitButton.setOnClickListener(new MonitorClickListener(this, 1));
        binding.celsiusButton.setOnClickListener(new MonitorClickListener(this, 2));
        binding.shareButton.setOnClickListener(new MonitorClickListener(this, 3));
        binding.resetButton.setOnClickListener(new MonitorClickListener(this, 4));
        binding.savedButton.setOnClickListener(new MonitorClickListener(this, 5));
        binding.saveButton.setOnClickListener(new MonitorClickListener(this, 6));
    }

    @Override
    public void onResume() {
        super.onResume();
        running = true;
        timer = new Timer();
        timer.schedule(new ServiceTimerTask(this, 1), 0L, INTERVALO_LEITURA_MILLIS);
    }

    @Override
    public void onPause() {
        running = false;
        if (timer != null) {
            timer.cancel();
        }
        super.onPause();
    }

    public final void setValue(TextView view, String value) {
        view.setText(value);
    }

    /** The highest of the last readings, 0 before any. */
    public final double getPeakValue() {
        double peak = history.isEmpty() ? 0 : (Integer) history.get(0);
        for (Object value : history) {
            peak = Math.max(peak, (Integer) value);
        }
        return peak;
    }

    /**
     * Starts the values afresh (after a reset or a change of unit): the readings, the graph and
     * the texts, which then show the current reading.
     */
    public final void refreshDisplay() {
        monitor.reset();
        history.clear();
        lastX = 0;
        series.resetData(new DataPoint[0]);
        new ScreenTask(new ServiceTimerTask(this, 1), 7).run();
    }
}
