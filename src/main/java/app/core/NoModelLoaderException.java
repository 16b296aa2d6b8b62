package app.core;

/**
 * No registered model loader serves the asked model and data classes.
 */
public final class NoModelLoaderException extends RuntimeException {
    /**
     * This is unchecked, so a lookup can throw it without declaring it.
     */
    public NoModelLoaderException(String message) {
        super(message);
    }
}
