package app.core;

/**
 * Presenter that exposes its task and receives pushed values.
 */
public interface Presenter<T> {
   ValueTransform getTask();

   void push(Object value);
}
