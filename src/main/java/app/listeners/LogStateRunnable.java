package app.listeners;

import android.view.View;

import com.melbenia.batterytemperature.MainActivity;

/**
 * UI step posted by MainActivityTask action 0 once the temperature logs were counted: the
 * log card of the main screen tells a user who has not recorded any log yet that the list is
 * empty. mode tells the posting action apart; only 2 is used.
 */
public final class LogStateRunnable implements Runnable {

    public final int mode;
    public final MainActivity activity;
    public final boolean hasLogs;

    public LogStateRunnable(int mode, MainActivity activity, boolean hasLogs) {
        this.mode = mode;
        this.activity = activity;
        this.hasLogs = hasLogs;
    }

    @Override
    public void run() {
        activity.binding.textLabel17.setVisibility(hasLogs ? View.GONE : View.VISIBLE);
    }
}
