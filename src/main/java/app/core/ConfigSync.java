package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the one focus-app list (FocusAppConfig), made on first use.
 */
public final class ConfigSync {
    /**
     * LazyKt.lazy synchronizes by default, so concurrent first calls still make one config.
     */
    private static final Lazy config = LazyKt.lazy(() -> new FocusAppConfig());

    public static FocusAppConfig getConfig() {
        return (FocusAppConfig) config.getValue();
    }
}
