/*
 * Timer callback with two jobs chosen by an action code: code 0 checks the service's temperature
 * log, and any other code samples a temperature monitor screen. When scheduled on a Timer, both
 * run on its background thread. The monitor path therefore hands UI work to the main thread
 * through runOnUiThread with ScreenTask code 7.
 */
package app.listeners;

import android.content.ContextWrapper;

import com.melbenia.batterytemperature.LocalService;
import com.melbenia.batterytemperature.MonitorTemperaturaActivity;

import app.tasks.ScreenTask;

import java.util.TimerTask;

public final class ServiceTimerTask extends TimerTask {

    public final int action;
    public final ContextWrapper context;
    public ServiceTimerTask(ContextWrapper activity, int action) {
        this.action = action;
        this.context = activity;
    }

    @Override
    public void run() {
        ContextWrapper activity = this.context;
        switch (action) {
            case 0:
                // The log check runs only when the temperature is non-zero and the log exists. If
                // the check throws, a set logEnding flag is reset to false.
                if (((LocalService) activity).getTemperature() == 0) {
                } else if (((LocalService) activity).temperatureLog == null) {
                } else {
                    try {
                        ((LocalService) activity).checkTemperatureLog();
                    } catch (Exception e) {
                        if (((LocalService) activity).logEnding) {
                            ((LocalService) activity).logEnding = false;
                        }
                    }
                }

                break;

            default:
                MonitorTemperaturaActivity act = (MonitorTemperaturaActivity) activity;
                if (act.running) {
                    System.out.println("activity value: " + act.monitor.getCurrentValue());

                    act.runOnUiThread(new ScreenTask(this, 7));
                }
                break;
        }
    }
}
