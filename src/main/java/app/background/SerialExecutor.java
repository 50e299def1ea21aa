package app.background;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import app.tasks.DispatchRunnable;

/**
 * A helper class which makes it easy to serialize execution of Runnables on a given Executor.
 */
public final class SerialExecutor implements Executor {

    public final Executor executor;
    public final ArrayDeque tasks;
    public final Object lock;

    /**
     * Volatile so reads outside the lock see the latest task. Writes happen only under the lock.
     */
    public volatile Runnable active;

    public SerialExecutor(final ExecutorService executor) {
        this.executor = executor;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }

    /**
     * @return {@code true} if the queue of tasks to run is non empty, {@code false} otherwise.
     */
    public final boolean hasPendingTasks() {
        synchronized (lock) {
            return !tasks.isEmpty();
        }
    }

    /**
     * Takes the next queued task. When the queue is empty, active is cleared so the next execute
     * starts work again.
     */
    public final void scheduleNext() {
        synchronized (lock) {
            active = (Runnable) tasks.poll();
            if (active != null) {
                executor.execute(active);
            }
        }
    }

    @Override
    public final void execute(final Runnable command) {
        synchronized (lock) {
            tasks.add(new DispatchRunnable(this, command, 11));
            // Start only when nothing is active. Otherwise the task waits in the queue until
            // scheduleNext takes it.
            if (active == null) {
                scheduleNext();
            }
        }
    }
}
