/*
 * Runs one of two steps for a WorkForegroundRunnable, chosen by mode, and both steps share one
 * SettableFuture. Mode 0 asks the worker for its foreground info and chains that asynchronous
 * result into the shared future. Any other mode runs after that future settles: it reads the info,
 * marks the worker as running in the foreground and hands the info to SetForegroundRunnable on a
 * background thread. The outcome goes into the runnable's own future, which its callers wait on.
 */
package app.background;

import app.core.ForegroundInfo;
import app.core.Logger;
import app.future.SettableFuture;
import app.receiver.TaskExecutorImpl;
import app.runnables.SetForegroundRunnable;

public final class ForegroundTask implements Runnable {

    public final int mode;
    public final SettableFuture future;
    public final WorkForegroundRunnable foregroundRunnable;

    public ForegroundTask(final WorkForegroundRunnable foregroundRunnable, final SettableFuture future, final int type) {
        this.mode = type;
        this.foregroundRunnable = foregroundRunnable;
        this.future = future;
    }

    @Override
    public final void run() {
        // mode is fixed at construction and only 0 is special, so 1 or any other value takes the
        // default branch.
        switch (mode) {
            case 0: {
                // setFuture links the shared future to the worker's future, so the listener added
                // to it by WorkForegroundRunnable fires once the worker supplies its info.
                future.setFuture(
                        foregroundRunnable.worker.getForegroundInfoAsync());
                break;
            }
            default: {
                WorkForegroundRunnable runnable = foregroundRunnable;
                try {
                    // This step is registered as the shared future's listener, so get() here
                    // yields the settled result or throws its failure, and the catch below
                    // forwards that failure.
                    ForegroundInfo foregroundInfo = (ForegroundInfo) future.get();
                    if(foregroundInfo == null) {
                        // Expedited work must supply info, so a null result becomes a failure of
                        // the outer future through the catch below.
                        throw new IllegalStateException(
                                String.format("Worker was marked important (%s) but did not provide ForegroundInfo",
                                        foregroundRunnable.workSpec.id));
                    } else {
                        Logger.get().log(WorkForegroundRunnable.TAG, String.format(
                                "Updating notification for %s", foregroundRunnable.workSpec.id));
                        foregroundRunnable.worker.setRunInForeground(true);
                        WMFgUpdater updater = (WMFgUpdater) foregroundRunnable.foregroundUpdater;
                        // A fresh future is handed to SetForegroundRunnable, and the outer future
                        // is chained to it, so callers see whatever result that runnable puts into
                        // it.
                        SettableFuture updateFuture = new SettableFuture();
                        ((TaskExecutorImpl) updater.taskExecutor).executeOnBackgroundThread(
                                new SetForegroundRunnable(updater, updateFuture, foregroundRunnable.worker.getId(),
                                        foregroundInfo, foregroundRunnable.context, 1));
                        runnable.future.setFuture(updateFuture);
                    }
                } catch(Throwable ex) {
                    // Each failure, including missing info or a failed worker future, completes
                    // the outer future exceptionally rather than escaping on the executor thread.
                    runnable.future.setException(ex);
                }
                break;
            }
        }
    }
}
