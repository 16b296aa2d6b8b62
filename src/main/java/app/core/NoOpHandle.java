package app.core;

import kotlinx.coroutines.NonDisposableHandle;

/** The handle of a handler that needs no removal: kotlinx's NonDisposableHandle. */
public final class NoOpHandle {
    private NoOpHandle() {
    }

    /**
     * This is the shared kotlinx singleton, and calling dispose on it does nothing.
     */
    public static final NonDisposableHandle INSTANCE = NonDisposableHandle.INSTANCE;
}
