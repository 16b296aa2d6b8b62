package app.core;

/** A count that a posted task raises by one (DispatchRunnable kind 1). */
public final class Counter {
    /**
     * Plain int with no synchronization, so raise and read it on one thread only.
     */
    public int count;
}
