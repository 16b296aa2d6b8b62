package app.core;

/**
 * A bit-rule step chosen by a mode (ResourceHolder.encodeBase32 uses 0 and 1). How it draws its
 * mask from the data is not in this program, so extracting fails plainly.
 */
public final class ModeByteTransform extends ByteTransform {
    public final int mode;

    public ModeByteTransform(int mode) {
        this.mode = mode;
    }

    /**
     * Every mode throws here, including 0 and 1, so any call to extract fails.
     */
    @Override
    public LongBitSet extract(int offset, byte[] data) {
        throw new UnsupportedOperationException("no mask rule for mode " + mode);
    }
}
