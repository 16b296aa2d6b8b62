/*
 * Contract for work that can be cancelled and later asked whether it was.
 */
package app.core;

public interface Cancellable2 {

    void cancel();

    boolean isCancelled();
}
