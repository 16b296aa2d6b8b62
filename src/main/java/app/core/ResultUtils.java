package app.core;

import kotlin.Result;

/** Kotlin Result helpers that Java cannot call by their mangled names. */
public final class ResultUtils {
    private ResultUtils() {
    }

    /** The failure's exception when the result value is a failure, else null (exceptionOrNull). */
    public static Throwable exceptionOf(Object result) {
        // A success value, including null, gives null. Only a boxed Result.Failure yields its
        // exception.
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
