package app.core;

import kotlin.coroutines.CoroutineContext;

/** Helpers of the coroutine resume path (kotlinx's CoroutineContext.kt role). */
public final class ContinuationUtils {
    /**
     * Static helpers only. markUndispatched has an empty body, so callers may pass any arguments,
     * null included.
     */
    private ContinuationUtils() {
    }

    /**
     * Before an inline resume, kotlinx saves the thread context of an undispatched coroutine found
     * in the continuation's chain. The app starts no undispatched coroutines (withContext on the
     * same dispatcher), so there is none to mark.
     */
    public static void markUndispatched(Continuation continuation, CoroutineContext context) {
    }
}
