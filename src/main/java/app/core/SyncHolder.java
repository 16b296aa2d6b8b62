package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Holds the one AppListSync, made on first use. */
public final class SyncHolder {
    /**
     * Kotlin's default lazy is synchronized, so one AppListSync exists across threads.
     */
    public static final Lazy appListSync = LazyKt.lazy(() -> new AppListSync());
}
