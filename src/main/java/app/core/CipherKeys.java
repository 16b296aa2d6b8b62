package app.core;

/**
 * The key of the app's hidden strings. The key table is not part of this program, so there is no
 * key: asking for it fails.
 */
public final class CipherKeys {
    private CipherKeys() {
    }

    /**
     * Never returns normally: every call throws IllegalStateException.
     */
    public static byte[] keyBytes() {
        throw new IllegalStateException("no key: the app's key table is not part of this build");
    }
}
