package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

import rikka.shizuku.SharedInitializer;

/** The one plugin-disable store (rikka.shizuku.PluginDisableList), made on first use (SharedInitializer id 25). */
public final class PluginDisableLazy {
    /**
     * LazyKt.lazy creates the value under synchronization, so the store is built once even when
     * first used from two threads.
     */
    public static final Lazy instance = LazyKt.lazy(SharedInitializer.PLUGIN_DISABLE_LIST);

    private PluginDisableLazy() {
    }
}
