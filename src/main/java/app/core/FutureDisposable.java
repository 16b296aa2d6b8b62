package app.core;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A task handed to an executor, disposable through its Future (RxJava's own base for this is not
 * public). CANCELLED marks a task that finished or was disposed.
 */
public abstract class FutureDisposable extends AtomicReference<Future> implements Disposable {
    /**
     * A shared marker, compared by identity only.
     */
    public static final FutureTask CANCELLED = new FutureTask(Functions.EMPTY_RUNNABLE, null);
    public final Runnable runnable;
    public Thread runner;

    public FutureDisposable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void dispose() {
        Future future = get();
        // Only one caller wins the swap to CANCELLED, so a racing dispose does nothing. With no
        // future yet, only the marker is stored.
        if (future != CANCELLED && compareAndSet(future, CANCELLED) && future != null) {
            // A task cancelling itself from its own thread is not interrupted.
            future.cancel(runner != Thread.currentThread());
        }
    }

    @Override
    public final boolean isDisposed() {
        // True after dispose, or once the task has marked itself finished.
        return get() == CANCELLED;
    }
}
