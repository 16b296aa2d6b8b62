package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the one policy-sync manager (SyncTaskManager), made on first use.
 */
public final class StateHolder {
    /**
     * Kotlin's default lazy is synchronized, so threads racing for it share one manager.
     */
    private static final Lazy syncTaskManager = LazyKt.lazy(() -> new SyncTaskManager());

    public static SyncTaskManager getSyncTaskManager() {
        return (SyncTaskManager) syncTaskManager.getValue();
    }
}
