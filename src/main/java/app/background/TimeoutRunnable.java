package app.background;

import app.core.Logger;
import app.timer.TimeLimitHandler;

/**
 * A {@link TimeoutRunnable} which when run completes the timer and notifies its listener.
 */
public final class TimeoutRunnable implements Runnable {

    public final WorkTimer workTimer;
    public final String workSpecId;

    public TimeoutRunnable(WorkTimer timer, String workSpecId) {
        this.workTimer = timer;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        // Uses the timer's lock so a timeout and stopTimer cannot both claim the same entry.
        synchronized (workTimer.lock) {
            // Remove the timer, only while the entry is still this one.
            TimeoutRunnable completedTimer = workTimer.runnables.remove(workSpecId, this)
                    ? this : null;
            // A null result means stopTimer, possibly called by a newer startTimer, already removed
            // it, or the entry belongs to that newer timer. In that case the listener is not called.
            if (completedTimer != null) {
                // Call the listener if the timer was completed without cancellations.
                TimeLimitListener listener = (TimeLimitListener)
                        workTimer.listeners.remove(workSpecId);
                if (listener != null) {
                    TimeLimitHandler handler = (TimeLimitHandler) listener;
                    Logger.get().log(TimeLimitHandler.TAG, String.format(
                            "Exceeded time limits on execution for %s", workSpecId));
                    // Only a TimeLimitHandler listener is supported here. Any other type fails the
                    // cast.
                    handler.stopWork();
                }
            } else {
                // The timer was already removed.
                Logger.get().log("WrkTimerRunnable", String.format(
                        "Timer with %s is already marked as complete.",
                        workSpecId));
            }
        }
    }

}
