package app.core;

/**
 * A list being built (Kotlin's ListBuilder role): once started it is read-only. EMPTY is the shared
 * started empty instance that BackpressureHelper.markStarted hands out for an empty list.
 */
public final class RequestState {
    public static final RequestState EMPTY;
    /** The list this one is a view of; null for a list of its own. */
    public Object backingList;
    public boolean started;
    public int requested;

    static {
        EMPTY = new RequestState();
        // EMPTY starts as started, so prepare() on it always throws. Because it is shared, it must
        // never change.
        EMPTY.started = true;
    }

    /** Throws when the list is read-only already. */
    public void prepare() {
        // Call this before each change.
        if (started) {
            throw new UnsupportedOperationException();
        }
    }
}
