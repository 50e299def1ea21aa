/*
 * Holds what a worker needs to move into the foreground: a notifier, a task executor and the
 * WorkSpecDao taken from the database at construction. ForegroundTask casts the updater to this
 * type and passes it to SetForegroundRunnable.
 */
package app.background;

import androidx.work.impl.WorkDatabase;

import app.core.ForegroundUpdater;
import app.core.Logger;
import app.data.WorkSpecDao;
import app.notify.ForegroundNotifier;
import app.task.TaskExecutor;

public final class WMFgUpdater implements ForegroundUpdater {

    static {
        Logger.tagFor("WMFgUpdater");
    }

    public final ForegroundNotifier foregroundNotifier;
    public final TaskExecutor taskExecutor;
    public final WorkSpecDao workSpecDao;

    public WMFgUpdater(
            WorkDatabase workDatabase,
            ForegroundNotifier foregroundNotifier,
            TaskExecutor taskExecutor) {
        this.foregroundNotifier = foregroundNotifier;
        this.taskExecutor = taskExecutor;
        this.workSpecDao = workDatabase.n();
    }

}
