package app.core;

/** A reflective call that failed; the cause is the failure. */
public final class ReflectionException extends Exception {
    public ReflectionException(Throwable cause) {
        // The message becomes cause.toString(), as Exception(Throwable) sets it.
        super(cause);
    }
}
