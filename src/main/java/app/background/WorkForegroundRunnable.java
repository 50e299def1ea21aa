/*
 * Builds the future that ForegroundTask completes. Work that is not expedited, or any work while
 * the device is in power-save mode, settles that future at once with null. Otherwise two
 * ForegroundTask steps run on the main-thread executor: the first fetches the foreground info and
 * the second, as a listener, passes it on.
 */
package app.background;

import android.content.Context;

import androidx.work.ListenableWorker;

import java.util.concurrent.Executor;

import app.core.ForegroundUpdater;
import app.core.Logger;
import app.data.WorkSpec;
import app.future.SettableFuture;
import app.receiver.TaskExecutorImpl;
import app.system.DeviceUtils;
import app.task.TaskExecutor;

/**
 * A {@link Runnable} that, for expedited work, fetches the worker's foreground info on the
 * main thread and then updates the foreground state.
 */
public final class WorkForegroundRunnable implements Runnable {

    /**
     * Callers wait on this future: it ends with null, with the result chained from the updater, or
     * with an exception.
     */
    public final SettableFuture future = new SettableFuture();

    public final Context context;
    public final WorkSpec workSpec;
    public final ListenableWorker worker;
    public final ForegroundUpdater foregroundUpdater;
    public final TaskExecutor taskExecutor;

    public static final String TAG = Logger.tagFor("WorkForegroundRunnable");

    public WorkForegroundRunnable(
            Context context,
            WorkSpec workSpec,
            ListenableWorker worker,
            WMFgUpdater foregroundUpdater,
            TaskExecutor taskExecutor) {
        this.context = context;
        this.workSpec = workSpec;
        this.worker = worker;
        this.foregroundUpdater = foregroundUpdater;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public final void run() {
        // Either condition skips the foreground step entirely, so the future holds null rather
        // than any info.
        if (!workSpec.expedited || DeviceUtils.isPowerSaveMode()) {
            future.set(null);
            return;
        }

        SettableFuture temp = new SettableFuture();
        Executor main = (Executor) ((TaskExecutorImpl) taskExecutor).mainThreadExecutor;
        main.execute(new ForegroundTask(this, temp, 0));
        // The second step listens on the same future the first step fills and uses the main
        // executor, so it runs on that thread once the fetched info settles.
        temp.addListener(new ForegroundTask(this, temp, 1), main);
    }
}
