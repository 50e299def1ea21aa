package app.background;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.core.Logger;
import app.threads.WorkTimerThreadFactory;

public final class WorkTimer {

    public static final String TAG = Logger.tagFor("WorkTimer");

    public final HashMap runnables;
    public final HashMap listeners;
    public final Object lock;

    /**
     * One scheduler thread runs every timeout in turn.
     */
    public final ScheduledExecutorService executor;

    public WorkTimer() {
        WorkTimerThreadFactory threadFactory = new WorkTimerThreadFactory(this);
        this.runnables = new HashMap();
        this.listeners = new HashMap();
        this.lock = new Object();
        this.executor = Executors.newSingleThreadScheduledExecutor(threadFactory);
    }

    /**
     * Starts a ten minute timer for the given workSpecId.
     *
     * @param workSpecId The id to start the timer for
     * @param listener   The {@link TimeLimitListener} notified when the time limit is exceeded
     */
    public final void startTimer(String workSpecId, TimeLimitListener listener) {
        synchronized (lock) {
            Logger.get().log(TAG, String.format("Starting timer for %s", workSpecId));
            // Drops any earlier entry for this id so only the newest listener is kept.
            stopTimer(workSpecId);
            TimeoutRunnable runnable = new TimeoutRunnable(this, workSpecId);
            runnables.put(workSpecId, runnable);
            listeners.put(workSpecId, listener);
            // 600000 ms = 600 s = 10 minutes.
            executor.schedule(runnable, 600000L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Stops tracking the {@code workSpecId}.
     *
     * @param workSpecId The id to stop tracking
     */
    public final void stopTimer(String workSpecId) {
        synchronized (lock) {
            // Removing the entry is what cancels the timeout. The scheduled task is not cancelled
            // on the executor; it still runs and finds no entry.
            Runnable runnable = (TimeoutRunnable) runnables.remove(workSpecId);
            if (runnable != null) {
                Logger.get().log(TAG, String.format("Stopping timer for %s", workSpecId));
                listeners.remove(workSpecId);
            }
        }
    }

}
