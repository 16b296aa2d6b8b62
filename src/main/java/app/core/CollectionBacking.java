package app.core;

/**
 * The store behind a collection builder (Kotlin's MapBuilder role): its size, and a read-only
 * flag set once the builder is built, after which changes are refused.
 */
public final class CollectionBacking {
    public static final CollectionBacking EMPTY = new CollectionBacking();

    static {
        // EMPTY is shared, so it becomes read-only at class load and checkMutable always throws on
        // it.
        EMPTY.readOnly = true;
    }

    public int size;
    public boolean readOnly;

    public void checkMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }
}
