package app.core;

/** Text of an accessibility node as a String. */
public final class CharSeqUtils {
    private CharSeqUtils() {
    }

    /** Null stays null, so a node without text never equals a searched text. */
    public static String asString(CharSequence text) {
        // Styling spans are dropped; only the characters remain.
        return text == null ? null : text.toString();
    }
}
