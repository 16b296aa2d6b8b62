/*
 * Binds a timestamp to a Cancellable so that running it, on whatever thread or executor, calls
 * start with that timestamp.
 */
package app.core;

public final class TimedRunnable implements Runnable {
    public final Cancellable callback;
    public final long timestamp;
    public TimedRunnable(long timestamp, Cancellable cancellable) {
        this.callback = cancellable;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        this.callback.start(this.timestamp);
    }
}
