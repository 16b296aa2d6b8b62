package app.core;

/** A collection builder over its backing store (Kotlin's SetBuilder role). */
public final class BackedCollection {
    public static final BackedCollection EMPTY = new BackedCollection(CollectionBacking.EMPTY);

    public final CollectionBacking backing;

    public BackedCollection(CollectionBacking backing) {
        this.backing = backing;
    }
}
