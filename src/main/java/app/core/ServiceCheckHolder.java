package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the one limited-time controller (TimeLimitController), made on first use: push type 8
 * sets its floating window through it.
 */
public final class ServiceCheckHolder {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still make only one
     * controller.
     */
    private static final Lazy controller = LazyKt.lazy(() -> new TimeLimitController());

    public static TimeLimitController getController() {
        return (TimeLimitController) controller.getValue();
    }

    /** The same controller, as ParentDeviceAppManager reaches it for the limited packages. */
    public static TimeLimitController get() {
        return getController();
    }
}
