package app.core;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The base of the app's event loop (kotlinx's EventLoop): counts its users, unconfined resumes
 * in the upper 32 bits of useCount, and runs the queue of unconfined tasks.
 */
public abstract class DispatchBase extends CoroutineDispatcher {
    public long useCount;
    public boolean shared;
    public ArrayQueue unconfinedQueue;

    public long processNextEvent() {
        // 0 means call again at once. Long.MAX_VALUE means no unconfined task is queued.
        return processUnconfinedEvent() ? 0 : Long.MAX_VALUE;
    }

    /** Runs one queued unconfined task; false when there is none. */
    public final boolean processUnconfinedEvent() {
        ArrayQueue queue = unconfinedQueue;
        Runnable task = queue == null ? null : queue.removeFirstOrNull();
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }

    private static long delta(boolean unconfined) {
        // Unconfined uses count in the high 32 bits. One unconfined use and two plain uses give
        // 4294967298.
        return unconfined ? 4294967296L : 1L;
    }

    public final void incrementUseCount(boolean unconfined) {
        useCount += delta(unconfined);
        if (!unconfined) {
            shared = true;
        }
    }

    public final void decrementUseCount(boolean unconfined) {
        useCount -= delta(unconfined);
        // Any count above zero means some user is left.
        if (useCount > 0) {
            return;
        }
        // shared is set only by plain uses, so a loop used only unconfined never shuts down here.
        if (shared) {
            shutdown();
        }
    }

    /** The thread that runs this loop (woken up when a task is queued from another thread). */
    public abstract Thread getWorkerThread();

    public void shutdown() {
    }
}
