package app.core;

import kotlin.coroutines.CoroutineContext;

/**
 * Continuation that exposes its task and receives pushed values.
 */
public interface Continuation<T> {
   /**
    * DispatchedContinuation reads this context for every dispatch check and thread-context switch.
    */
   CoroutineContext getContext();

   void resumeWith(Object value);
}
