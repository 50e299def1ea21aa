/*
 * Stops one work spec through the processor, either as foreground work or as ordinary work,
 * between calls on the work database. For ordinary work, if the id is not in the processor's
 * foreground map, a RUNNING state in the DAO is first reset to ENQUEUED before the processor is
 * asked to stop it. The stop result is logged in both cases.
 */
package app.background;

import androidx.work.impl.WorkDatabase;

import app.core.Logger;
import app.core.WorkState;
import app.data.WorkSpecDao;
import app.work.Processor;
import app.work.WorkManagerImpl;

/**
 * A {@link Runnable} used to stop Background Processing.
 */
public final class StopWorkRunnable implements Runnable {

    public static final String TAG = Logger.tagFor("StopWorkRunnable");

    public final WorkManagerImpl workManager;
    public final String workSpecId;
    public final boolean stopInForeground;

    public StopWorkRunnable(
            WorkManagerImpl workManagerImpl,
            String workSpecId,
            boolean stopInForeground
    ) {

        this.workManager = workManagerImpl;
        this.workSpecId = workSpecId;
        this.stopInForeground = stopInForeground;
    }

    @Override
    public final void run() {
        WorkDatabase workDatabase = workManager.workDatabase;
        Processor processor = workManager.processor;
        WorkSpecDao workSpecDao = workDatabase.n();
        // c() comes before the body and f() sits in finally, so f() runs even when a stop or DAO
        // call throws, while h() is reached only if the body finishes.
        workDatabase.c();
        try {
            String workSpecId = this.workSpecId;
            boolean isEnqueued;
            // The foreground map is read under the processor's own lock so the check reflects its
            // state at that moment; only the ordinary-stop path uses it.
            synchronized (processor.lock) {
                isEnqueued = processor.foregroundWorkMap.containsKey(workSpecId);
            }
            boolean stopped;
            if (stopInForeground) {
                stopped = workManager.processor.stopForegroundWork(workSpecId);
            } else {
                if (!isEnqueued) {
                    // Only RUNNING is rewritten; any other state is left as it is.
                    if (workSpecDao.getState(workSpecId) == WorkState.RUNNING) {
                        workSpecDao.setState(WorkState.ENQUEUED, workSpecId);
                    }
                }
                stopped = workManager.processor.stopWork(workSpecId);
            }
            Logger.get().log(TAG, String.format("StopWorkRunnable for %s; Processor.stopWork = %s",
                    workSpecId, stopped));
            workDatabase.h();
        } finally {
            workDatabase.f();
        }
    }

}
