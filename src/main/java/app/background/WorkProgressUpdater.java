/*
 * Keeps the work database and the task executor used to record progress reported from within a
 * worker; the class only stores them and defines no methods of its own.
 */
package app.background;

import androidx.work.impl.WorkDatabase;

import app.core.Logger;
import app.core.ProgressUpdater;
import app.task.TaskExecutor;

/**
 * Delegate to update progress from the inside of a worker.
 */
public final class WorkProgressUpdater implements ProgressUpdater {

    public static final String TAG = Logger.tagFor("WorkProgressUpdater");

    public final WorkDatabase workDatabase;
    public final TaskExecutor taskExecutor;

    public WorkProgressUpdater(
            WorkDatabase workDatabase,
            TaskExecutor taskExecutor) {
        this.workDatabase = workDatabase;
        this.taskExecutor = taskExecutor;
    }
}
