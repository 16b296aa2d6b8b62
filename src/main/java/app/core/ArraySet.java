/*
 * Stores a set as two parallel arrays kept sorted by hash code: hashes[i] holds the hash of
 * values[i], with 0 standing for null, and only the first size slots are in use. A lookup
 * binary-searches hashes through Checks.binarySearch, then checks the run of equal hashes on both
 * sides with equals. A miss returns the bitwise complement of an insertion point, which add relies
 * on. Arrays of capacity 4 and 8 are pooled in static linked caches shared by every instance and
 * guarded by the class lock. Capacity grows 4, then 8, then by half again, and iteration goes
 * through a lazily built MapCollections view.
 */
package app.core;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ArraySet implements Collection, Set {
    private static final int BASE_SIZE = 4;
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    /**
     * Head of a linked list of freed capacity-8 value arrays: slot 0 of each links to the next
     * cached array and slot 1 holds its matching hashes array.
     */
    public static Object[] bigCache;
    /**
     * Number of arrays on bigCache; recycle keeps it at or below 10.
     */
    public static int bigCacheSize;
    /**
     * Same linked list for capacity-4 arrays, with smallCacheSize as its count.
     */
    public static Object[] smallCache;
    public static int smallCacheSize;
    /**
     * Sorted hash codes of the elements, parallel to values; its length is the capacity, which can
     * exceed size.
     */
    public int[] hashes;
    /**
     * Created by iterator on first use and reused afterwards.
     */
    public MapCollections mCollections;
    public Object[] values;
    /**
     * Count of live elements; slots from size onward are unused.
     */
    public int size;

    @Override
    public final Object[] toArray() {
        int currentSize = size;
        Object[] result = new Object[currentSize];
        // Copies only the first size slots, so spare capacity never appears in the result.
        System.arraycopy(values, 0, result, 0, currentSize);
        return result;
    }

    @Override
    public final Object[] toArray(Object[] inputArray) {
        // Follows the Collection.toArray(T[]) contract: an array that is too small is replaced by
        // a new one of the same component type and length size, and a larger one gets null just
        // after the last element.
        if (inputArray.length < size) {
            inputArray = (Object[]) Array.newInstance(inputArray.getClass().getComponentType(), size);
        }
        System.arraycopy(values, 0, inputArray, 0, size);
        if (inputArray.length > size) {
            inputArray[size] = null;
        }
        return inputArray;
    }

    // Reuses a cached array pair of size 4 or 8 if one is available.
    public final void allocate(int newCapacity) {
        Object[] array;
        if (newCapacity == 8) {
            synchronized (ArraySet.class) {
                if (bigCache != null) {
                    array = bigCache;
                    values = array;
                    // Unlinks the head: slot 0 is the next cached array and slot 1 the hashes
                    // paired with it, and both slots are then cleared so the reused array starts
                    // empty.
                    bigCache = (Object[]) array[0];
                    hashes = (int[]) array[1];
                    array[0] = null;
                    array[1] = null;
                    bigCacheSize--;
                    return;
                }
            }
        } else if (newCapacity == 4) {
            synchronized (ArraySet.class) {
                if (smallCache != null) {
                    array = smallCache;
                    values = array;
                    smallCache = (Object[]) array[0];
                    hashes = (int[]) array[1];
                    array[0] = null;
                    array[1] = null;
                    smallCacheSize--;
                    return;
                }
            }
        }
        // Any other capacity, or an empty cache, gets freshly allocated arrays.
        int[] newHashes = new int[newCapacity];
        hashes = newHashes;
        values = new Object[newCapacity];
    }

    // Puts arrays of size 4 or 8 into a linked cache (at most 10 each), the slots 0 and 1 holding the link and the hashes.
    public static void recycle(int[] hashes, Object[] baseCache, int size) {
        int i;
        // Only arrays whose hashes length is exactly 8 or 4 are pooled; any other size is dropped.
        if (hashes.length == 8) {
            synchronized (ArraySet.class) {
                // When 10 arrays are already cached, nothing is stored and the arrays are left to
                // the garbage collector.
                if (ArraySet.bigCacheSize < 10) {
                    baseCache[0] = ArraySet.bigCache;
                    baseCache[1] = hashes;
                    // Clears element references from index size-1 down to 2 so the cached array
                    // holds no stale objects; slots 0 and 1 were just overwritten with the link
                    // and the hashes.
                    i = size - 1;
                    while (i >= 2) {
                        baseCache[i] = null;
                        i--;
                    }
                    bigCache = baseCache;
                    bigCacheSize++;
                } else return;
            }
        } else if (hashes.length == 4) {
            synchronized (ArraySet.class) {
                // Same cap of 10 as the big cache; a full cache leaves the arrays unpooled.
                if (ArraySet.smallCacheSize < 10) {
                    baseCache[0] = ArraySet.smallCache;
                    baseCache[1] = hashes;
                    i = size - 1;
                    while (i >= 2) {
                        baseCache[i] = null;
                        i--;
                    }
                    smallCache = baseCache;
                    smallCacheSize++;
                }
            }
        }
    }

    /**
     * Returns the index of an element equal to value with the given hash, or a negative value when
     * it is absent. Example: with hashes {3, 5, 5, 9} and no match among the two 5s, the forward
     * scan stops at end = 3 and the result is ~3 = -4, so add inserts after the last 5. A negative
     * result from Checks.binarySearch is passed through unchanged. value must not be null; null
     * goes through indexOfNull.
     */
    public final int indexOfValue(int hash, Object value) {
        int index;
        int end;
        int N = size;
        // An empty set returns -1, which add reads as insertion point ~(-1) = 0.
        if (N == 0) {
            return -1;
        }
        int found = Checks.binarySearch(N, hash, hashes);
        if (found < 0 || value.equals(values[found])) {
            return found;
        }
        // The binary search can land anywhere in a run of equal hashes, so both neighbouring
        // directions are scanned.
        for (end = found + 1; end < N && hashes[end] == hash; end++) {
            if (value.equals(values[end])) {
                return end;
            }
        }
        for (index = found - 1; index >= 0 && hashes[index] == hash; index--) {
            if (value.equals(values[index])) {
                return index;
            }
        }
        return ~end;
    }

    /**
     * Same search as indexOfValue, but for a null element: null is always stored with hash 0 and
     * matched with == instead of equals.
     */
    public final int indexOfNull() {
        int index;
        int end;
        int N = size;
        if (N == 0) {
            return -1;
        }
        int found = Checks.binarySearch(N, 0, hashes);
        if (found < 0 || values[found] == null) {
            return found;
        }
        for (end = found + 1; end < N && hashes[end] == 0; end++) {
            if (values[end] == null) {
                return end;
            }
        }
        for (index = found - 1; index >= 0 && hashes[index] == 0; index--) {
            if (values[index] == null) {
                return index;
            }
        }
        return ~end;
    }


    /**
     * Returns false and changes nothing when an equal element exists. Otherwise it complements the
     * insertion point to keep hashes sorted, grows a full array first, then shifts the tail one
     * slot right. Growth example: size 0 to 3 grows to 4, size 4 to 8, size 8 to 12, size 12 to
     * 18.
     */
    @Override
    public final boolean add(Object value) {
        int index;
        int hash;
        if (value == null) {
            index = indexOfNull();
            hash = 0;
        } else {
            hash = value.hashCode();
            index = indexOfValue(hash, value);
        }
        if (index >= 0) {
            return false;
        }
        index = ~index;
        int currentSize = size;
        int[] hashArray;
        int next;
        if (currentSize >= hashes.length) {
            int newCapacity = BASE_SIZE;
            if (currentSize >= 8) {
                newCapacity = (currentSize >> 1) + currentSize;
            } else if (currentSize >= 4) {
                newCapacity = 8;
            }
            hashArray = hashes;
            Object[] oldValues = values;
            allocate(newCapacity);
            if (hashes.length > 0) {
                // The old arrays are full at this point, so copying their whole length copies
                // exactly size elements.
                System.arraycopy(hashArray, 0, hashes, 0, hashArray.length);
                System.arraycopy(oldValues, 0, values, 0, oldValues.length);
            }
            // The old arrays go back to the pool only after their contents are copied, because
            // recycle overwrites slots 0 and 1 and clears the rest.
            recycle(hashArray, oldValues, size);
        }
        if (index < size) {
            hashArray = hashes;
            next = index + 1;
            // Shifts the entries from index onward one slot right to open a gap; an insertion at
            // the end needs no shift.
            System.arraycopy(hashArray, index, hashArray, next, size - index);
            Object[] valueArray = values;
            System.arraycopy(valueArray, index, valueArray, next, size - index);
        }
        hashes[index] = hash;
        values[index] = value;
        size++;
        return true;
    }

    /**
     * Sizes the arrays up front for the current size plus the collection's size, so the following
     * add calls do not grow step by step; duplicates just leave spare capacity. Returns true if at
     * least one element was new.
     */
    @Override
    public final boolean addAll(Collection collection) {
        int targetSize = size + collection.size();
        int length = hashes.length;
        boolean added = false;
        if (length < targetSize) {
            int[] oldHashes = hashes;
            Object[] oldValues = values;
            allocate(targetSize);
            if (size > 0) {
                System.arraycopy(oldHashes, 0, hashes, 0, size);
                System.arraycopy(oldValues, 0, values, 0, size);
            }
            recycle(oldHashes, oldValues, size);
        }

        Iterator elementIterator = collection.iterator();
        while (elementIterator.hasNext()) {
            Object currItem = elementIterator.next();
            boolean elementAdded = add(currItem);
            added |= elementAdded;
        }

        return added;
    }

    /**
     * Returns the arrays to the pool and falls back to the shared empty arrays; an already empty
     * set is left as it is.
     */
    @Override
    public final void clear() {
        int currSize = size;
        if (currSize != 0) {
            recycle(hashes, values, currSize);
            hashes = EMPTY_INTS;
            values = EMPTY_OBJECTS;
            size = 0;
        }
    }

    @Override
    public final boolean contains(Object value) {
        int containsResult = -1;
        if (value == null) {
            containsResult = indexOfNull();
        } else {
            containsResult = indexOfValue(value.hashCode(), value);
        }
        if (containsResult >= 0) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (!contains(next)) {
                return false;
            }
        }
        return true;

    }

    /**
     * Equal to any Set of the same size that contains every element here. A NullPointerException
     * or ClassCastException from the other set's contains counts as not equal.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof Set) {
            Set set = (Set) object;
            if (size != set.size()) {
                return false;
            }
            try {
                for (int index = 0; index < size; index++) {
                    boolean contains = set.contains(values[index]);
                    if (!contains) {
                        return false;
                    }
                }
                return true;
            } catch (NullPointerException e) {
                return false;
            } catch (ClassCastException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Sums the stored hashes, each of which is the element's hashCode or 0 for null, which matches
     * the Set contract; overflow wraps around.
     */
    @Override
    public final int hashCode() {
        int result = 0;
        int[] hashArray = hashes;
        int N = size;
        for (int i = 0; i < N; i++) {
            result += hashArray[i];
        }
        return result;
    }

    @Override
    public final boolean isEmpty() {
        if (size <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Builds the MapCollections and its CollectionView once and caches both, so later calls reuse
     * the same view.
     */
    @Override
    public final Iterator iterator() {
        if (mCollections == null) {
            mCollections = new MapCollections(this, 1);
        }
        BaseMapCollections collections = mCollections;
        if (((CollectionView) collections.view) == null) {
            collections.view = new CollectionView(collections, 1);
        }
        return ((CollectionView) collections.view).iterator();
    }

    @Override
    public final boolean remove(Object object) {
        int index = -1;
        if (object == null) {
            index = indexOfNull();
        } else {
            index = indexOfValue(object.hashCode(), object);
        }
        if (index >= 0) {
            removeAt(index);
            return true;
        }
        return false;
    }

    /**
     * Removes the element at index, which must be below size. Removing the only element returns
     * the arrays to the pool. Shrink example: capacity 30 with size 9 gives 9 < 10, so the new
     * capacity is 9 + 4 = 13; with size 8 or less it becomes 8.
     */
    public final void removeAt(int index) {
        Object removed = values[index];
        if (size <= 1) {
            recycle(hashes, values, size);
            hashes = EMPTY_INTS;
            values = EMPTY_OBJECTS;
            size = 0;
            return;
        }
        int[] hashArray = hashes;
        int oldSize = hashArray.length;
        // Shrinks the arrays when less than a third of them is used.
        if (oldSize > 8 && size < oldSize / 3) {
            int newCapacity = 8;
            if (size > 8) {
                newCapacity = size + (size >> 1);
            }
            Object[] oldValues = values;
            allocate(newCapacity);
            // size is decremented before copying, so size - index counts exactly the entries after
            // the removed one.
            size--;
            if (index > 0) {
                System.arraycopy(hashArray, 0, hashes, 0, index);
                System.arraycopy(oldValues, 0, values, 0, index);
            }
            if (index < size) {
                System.arraycopy(hashArray, index + 1, hashes, index, size - index);
                System.arraycopy(oldValues, index + 1, values, index, size - index);
            }
            return;
        }
        size--;
        if (index < size) {
            System.arraycopy(hashArray, index + 1, hashArray, index, size - index);
            System.arraycopy(values, index + 1, values, index, size - index);
        }
        // Clears the vacated last slot so the array no longer holds a reference to the moved
        // element.
        values[size] = null;
    }

    /**
     * Removes each element of the collection if present; returns true if anything was removed.
     */
    @Override
    public final boolean removeAll(Collection collection) {
        boolean removed = false;

        Iterator elementIterator = collection.iterator();
        while (elementIterator.hasNext()) {
            Object element = elementIterator.next();
            boolean removeResult = remove(element);
            removed |= removeResult;
        }

        return removed;
    }

    /**
     * Walks from the end, so the left shift inside removeAt never moves an unvisited element past
     * the cursor.
     */
    @Override
    public final boolean retainAll(Collection collection) {
        boolean removed = false;
        for (int index = size - 1; index >= 0; index--) {
            if (!collection.contains(values[index])) {
                removeAt(index);
                removed = true;
            }
        }
        return removed;
    }

    @Override
    public final int size() {
        return size;
    }

    /**
     * Prints the elements in hash order, and a set that contains itself prints "(this Set)" to
     * avoid endless recursion. The 14 characters per element only sizes the initial buffer.
     */
    @Override
    public final String toString() {
        if (isEmpty()) {
            return "{}";
        }
        StringBuilder buffer = new StringBuilder(size * 14);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            Object valueAt = values[i];
            if (valueAt != this) {
                buffer.append(valueAt);
            } else {
                buffer.append("(this Set)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
}
