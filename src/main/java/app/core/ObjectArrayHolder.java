package app.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Grows on demand on set; reads past the end return null instead of throwing.
 */
public final class ObjectArrayHolder {
    private volatile AtomicReferenceArray<Object> array;

    public ObjectArrayHolder(int initialSize) {
        this.array = new AtomicReferenceArray<>(initialSize);
    }

    public final int size() {
        return this.array.length();
    }

    public final Object get(int i) {
        // Reads a local copy so a concurrent resize cannot change the array between the length
        // check and the read.
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        if (i < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(i);
        }
        return null;
    }

    public final void set(int i, Object obj) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (i < length) {
            atomicReferenceArray.set(i, obj);
            return;
        }
        // Grows to the larger of double the length and i + 1; with length 4, set(5) gives 8 and
        // set(10) gives 11.
        AtomicReferenceArray<Object> atomicReferenceArray2 = new AtomicReferenceArray<>(i + 1 < length * 2 ? length * 2 : i + 1);
        for (int i2 = 0; i2 < length; i2++) {
            atomicReferenceArray2.set(i2, atomicReferenceArray.get(i2));
        }
        atomicReferenceArray2.set(i, obj);
        // The new array is published only after every slot is copied. Two concurrent growing sets
        // can still overwrite each other's work.
        this.array = atomicReferenceArray2;
    }
}
