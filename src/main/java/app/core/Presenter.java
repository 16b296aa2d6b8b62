package app.core;

import kotlin.coroutines.CoroutineContext;

/**
 * Presenter that exposes its task and receives pushed values.
 */
public interface Presenter<T> {
   CoroutineContext getTask();

   void push(Object value);
}
