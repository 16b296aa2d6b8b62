/*
 * Lists three states, COROUTINE_SUSPENDED, UNDECIDED and RESUMED, in that order.
 */
package app.core;

public enum SuspendState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
