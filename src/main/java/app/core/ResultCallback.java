/*
 * Callback that receives one untyped result value.
 */
package app.core;

public interface ResultCallback {
    void onResult(Object result);
}
