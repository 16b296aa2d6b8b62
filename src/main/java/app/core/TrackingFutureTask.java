/*
 * Runs a wrapped Runnable as a Callable that returns null. During the run it records the current
 * thread in runner. Whether the run returns or throws, it then lazily sets
 * FutureDisposable.CANCELLED and clears runner.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class TrackingFutureTask extends FutureDisposable implements Callable {
    public TrackingFutureTask(Runnable runnable) {
        super(runnable);
    }

    @Override
    public final Object call() {
        FutureTask futureTask = FutureDisposable.CANCELLED;
        this.runner = Thread.currentThread();
        try {
            this.runnable.run();
        } finally {
            lazySet(futureTask);
            this.runner = null;
        }
        return null;
    }
}
