package app.core;

/**
 * The callback a TimedRunnable starts with the time it was created at.
 */
public interface Cancellable {
    void start(long timestamp);
}
