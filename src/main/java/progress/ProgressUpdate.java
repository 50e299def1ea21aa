package progress;

import android.app.Activity;

import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.StartMonitoramentoGratisActivity;

/**
 * One step of a 0–100 progress thread, posted to the UI thread. Kind 1 is the "configure with AI"
 * progress dialog of MainActivity (bar and percentage); kind 3 the "activate monitoring" dialog of
 * StartMonitoramentoGratisActivity.
 */
public final class ProgressUpdate implements Runnable {
    public final int progress;
    public final int kind;
    public final Activity activity;

    public ProgressUpdate(int progress, int kind, Activity activity) {
        this.progress = progress;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.healthProgressBar.setProgress(progress);
                mainActivity.titleTextView.setText(progress + "%");
                break;
            }
            case 3: {
                StartMonitoramentoGratisActivity startActivity = (StartMonitoramentoGratisActivity) activity;
                startActivity.progressBar.setProgress(progress);
                startActivity.percentText.setText(progress + "%");
                break;
            }
        }
    }
}
