package app.core;

/**
 * A bit-rule step built from two numbers (ResourceHolder.encodeBase32 uses (8, 0) and (7, 1)).
 * How it draws its mask from the data is not in this program, so extracting fails plainly.
 */
public final class KeyedByteTransform extends ByteTransform {
    /**
     * key and kind are stored only to appear in the exception message.
     */
    public final int key;
    public final int kind;

    public KeyedByteTransform(int key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public LongBitSet extract(int offset, byte[] data) {
        // Always throws, so every caller of extract on this step must expect
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("no mask rule for key " + key + ", kind " + kind);
    }
}
