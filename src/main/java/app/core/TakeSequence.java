/*
 * Lazily yields at most count elements of the source sequence. Each iterator call starts a fresh
 * pass over the source through TakeSequenceIterator. A negative count is rejected when the
 * sequence is made.
 */
package app.core;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class TakeSequence implements Sequence {
    public final Sequence source;
    public final int count;

    public TakeSequence(Sequence source, int count) {
        this.source = source;
        this.count = count;
        if (count < 0) {
            throw new IllegalArgumentException("count must be non-negative, but was " + count + ".");
        }
    }

    @Override // kotlin.sequences.Sequence
    public final Iterator iterator() {
        return new TakeSequenceIterator(this);
    }
}
