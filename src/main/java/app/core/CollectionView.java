package app.core;

import java.util.Iterator;

/**
 * A view over the entries of an array-backed collection (androidx.collection's MapCollections
 * KeySet, kind 1): it iterates the keys (offset 0) through CollectionIterator.
 */
public final class CollectionView {
    public final BaseMapCollections collections;
    public final int kind;

    public CollectionView(BaseMapCollections collections, int kind) {
        this.collections = collections;
        this.kind = kind;
    }

    public Iterator iterator() {
        // A fresh iterator on every call, starting at offset 0, the key offset.
        return new CollectionIterator(collections, 0);
    }
}
