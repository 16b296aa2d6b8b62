package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the one screen manager (ScreenStatusManager), made on first use; push type 3 sets the
 * parent's screen status on it.
 */
public final class SharedHolder {
    /**
     * Kotlin's default lazy is synchronized, so there is one manager even when first use comes
     * from several threads.
     */
    public static final Lazy LAZY = LazyKt.lazy(() -> new ScreenStatusManager());
}
