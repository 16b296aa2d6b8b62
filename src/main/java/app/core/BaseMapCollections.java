package app.core;

/**
 * The collection views of an array-backed collection (androidx.collection's MapCollections):
 * the view is made on first use and kept.
 */
public abstract class BaseMapCollections implements RoomDaoBase {
    /**
     * Starts null and holds the view once one is stored.
     */
    public Object view;
}
