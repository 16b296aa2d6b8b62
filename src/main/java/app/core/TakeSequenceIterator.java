package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the first count elements of an TakeSequence's source (Kotlin's take-sequence
 * iterator): it stops when count elements were given or the source runs out.
 */
public final class TakeSequenceIterator implements Iterator {
    public final Iterator iterator;
    public int left;

    public TakeSequenceIterator(TakeSequence collection) {
        this.left = collection.count;
        this.iterator = collection.source.iterator();
    }

    @Override
    public boolean hasNext() {
        // count is checked first, so a spent take never asks the source for more.
        return left > 0 && iterator.hasNext();
    }

    @Override
    public Object next() {
        // Past count this throws even if the source has more. If the source runs out first, its
        // own next throws.
        if (left == 0) {
            throw new NoSuchElementException();
        }
        left--;
        return iterator.next();
    }
}
