package app.core;

/** Holds the key bytes TaskListener's cipher works out once. */
public final class ResultFactory {
    /**
     * null until TaskListener's cipher first stores the bytes.
     */
    public static byte[] cachedBytes;

    private ResultFactory() {
    }
}
