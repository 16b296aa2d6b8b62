package app.core;

import kotlinx.coroutines.DefaultExecutor;

/** Where a closed event loop hands its tasks: kotlinx's default executor. */
public final class DispatcherHolder {
    private DispatcherHolder() {
    }

    /**
     * The shared singleton. This class only names it.
     */
    public static final DefaultExecutor DEFAULT = DefaultExecutor.INSTANCE;
}
