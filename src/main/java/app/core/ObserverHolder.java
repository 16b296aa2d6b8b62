package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import rikka.shizuku.ParentLockController;

/**
 * Holds the one screen-lock controller (ParentLockController), made on first use; push type 1 sets its realtime
 * lock.
 */
public final class ObserverHolder {
    /**
     * LazyKt.lazy defaults to synchronized mode, so concurrent first calls still build one
     * controller.
     */
    private static final Lazy lockController = LazyKt.lazy(() -> new ParentLockController());

    public static ParentLockController getLockController() {
        return (ParentLockController) lockController.getValue();
    }
}
