package app.core;

/**
 * Range checks of byte strings (okio's checkOffsetAndCount).
 */
public final class Bytes {
    private Bytes() {
    }

    /** Throws unless offset and byteCount lie within size bytes. */
    public static void checkOffsetBounds(long size, long offset, long byteCount) {
        // The OR is negative if either value is; size - offset avoids offset + byteCount
        // overflowing.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
