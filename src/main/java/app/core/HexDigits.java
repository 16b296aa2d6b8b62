package app.core;

/**
 * The lower-case hex digits that a byte string's hex form is written with (okio's HEX_DIGIT_CHARS).
 */
public final class HexDigits {
    /**
     * Indexed by a 4-bit value: 0 to 9 give the digits, 10 to 15 give a to f.
     */
    public static final char[] CHARS = "0123456789abcdef".toCharArray();

    private HexDigits() {
    }
}
