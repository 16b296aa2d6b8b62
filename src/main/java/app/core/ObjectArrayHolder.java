/*
 * Keeps an index-addressed array of objects that grows on writes past its end and answers null for
 * reads past it. The current array lives in a volatile field, so readers see a complete array, and
 * each get or set works on one snapshot of it.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ObjectArrayHolder {
    private volatile AtomicReferenceArray<Object> array;

    public ObjectArrayHolder(int initialSize) {
        this.array = new AtomicReferenceArray<>(initialSize);
    }

    public final int size() {
        return this.array.length();
    }

    public final Object get(int index) {
        AtomicReferenceArray<Object> current = this.array;
        // A negative index passes this check, and the array access then throws.
        if (index < current.length()) {
            return current.get(index);
        }
        return null;
    }

    public final void set(int index, Object value) {
        AtomicReferenceArray<Object> current = this.array;
        int length = current.length();
        if (index < length) {
            current.set(index, value);
            return;
        }
        // Grows to the larger of double the length and index + 1; with length 4, set(5) gives 8 and
        // set(10) gives 11.
        AtomicReferenceArray<Object> grown = new AtomicReferenceArray<>(index + 1 < length * 2 ? length * 2 : index + 1);
        for (int j = 0; j < length; j++) {
            grown.set(j, current.get(j));
        }
        grown.set(index, value);
        // The grown array is published only after the old entries and the new value are copied in.
        this.array = grown;
    }
}
