package app.core;

/**
 * How a collection view reaches the entries of its array-backed owner (androidx.collection's
 * MapCollections: colGetSize, colGetEntry, colRemoveAt), as CollectionIterator uses it.
 */
public interface RoomDaoBase {
    /**
     * Entries are indexed from 0 to size() - 1 for getItem and removeAt.
     */
    int size();

    /** The entry at index; offset 0 is its key, 1 its value. */
    Object getItem(int index, int offset);

    void removeAt(int index);
}
