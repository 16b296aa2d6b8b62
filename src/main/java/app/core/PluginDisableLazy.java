package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

import rikka.shizuku.t6;

/** The one PluginDisableStore, made on first use (t6 id 25). */
public final class PluginDisableLazy {
    public static final Lazy instance = LazyKt.lazy(t6.A);

    private PluginDisableLazy() {
    }
}
