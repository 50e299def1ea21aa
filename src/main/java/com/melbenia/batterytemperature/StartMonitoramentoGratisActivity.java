package com.melbenia.batterytemperature;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.tasks.ScreenTaskWithArgument;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.history.ActionClickListener;
import app.listeners.PrefsStore;

/**
 * First screen of a premium user until the tutorial is finished. "Activate monitoring" turns
 * monitoring on and shows a progress dialog that a background thread (ScreenTaskWithArgument
 * case 12) fills to 100 %; ScreenTask case 11 then stores the tutorial as finished and opens
 * MainActivity, or CheckPermissionActivity while notifications are not allowed.
 */
public class StartMonitoramentoGratisActivity extends AppCompatActivity {

    public static final int START_ID = 0;

    public PrefsStore preferences;
    /** The progress dialog; ScreenTask case 11 dismisses it before leaving. */
    public Dialog dialog;
    /** Set in onDestroy; the progress thread stops when it sees it. */
    public boolean activityDestroyed = false;
    public ProgressBar progressBar;
    public TextView percentText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_monitoramento_gratis);
        preferences = new PrefsStore(this);

        findViewById(R.id.btn_ativar_monitoramento).setOnClickListener(new ActionClickListener(this, 10));
    }

    public final void activateMonitoring() {
        preferences.putBoolean("status_monitoramento", true);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0);
        // Not cancelable: the dialog closes only when the progress reaches the end.
        builder.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_progress_start_monitoramento, null);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
        progressBar = view.findViewById(R.id.progress_bar);
        percentText = view.findViewById(R.id.text_view_percentage);

        // The views are assigned before the thread starts; its updates are posted to the UI thread.
        new Thread(new ScreenTaskWithArgument(12, this, new Handler(Looper.getMainLooper()))).start();
    }

    @Override
    public void onDestroy() {
        activityDestroyed = true;
        super.onDestroy();
    }
}
