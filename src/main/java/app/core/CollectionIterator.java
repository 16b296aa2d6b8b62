/*
 * Walks a collection by index, passing the fixed offset with every read, and supports removing the
 * last item returned. The item count is taken once at construction and is changed only by remove,
 * so changes made to the collection by other code are not seen.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

// Index-based iterator over a collection, reading each item at a fixed offset.
public final class CollectionIterator implements Iterator {

    public final RoomDaoBase collection;
    public boolean canRemove;
    public final int offset;
    /**
     * Snapshot count; hasNext compares the cursor against this value and does not read the live
     * size.
     */
    public int size;
    public int cursor;

    public CollectionIterator(RoomDaoBase collection, int offset) {
        this.collection = collection;
        this.canRemove = false;
        this.offset = offset;
        this.size = collection.size();
    }

    @Override
    public final boolean hasNext() {
        return cursor < size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object item = collection.getItem(cursor, offset);
        cursor++;
        canRemove = true;
        return item;
    }

    @Override
    public final void remove() {
        // canRemove is set only by next and cleared here, so calling remove twice in a row, or
        // before any next, throws.
        if (!canRemove) {
            throw new IllegalStateException();
        }
        // The cursor steps back so the next read gets the item that moved into the removed slot.
        // For example, after a next moves the cursor from 0 to 1, remove sets it back to 0 and
        // reduces size by one.
        int index = cursor - 1;
        cursor = index;
        size--;
        canRemove = false;
        collection.removeAt(index);
    }
}
