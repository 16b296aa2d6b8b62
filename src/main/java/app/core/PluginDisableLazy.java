package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

import rikka.shizuku.t6;

/** The one plugin-disable store (rikka.shizuku.nd0), made on first use (t6 id 25). */
public final class PluginDisableLazy {
    public static final Lazy instance = LazyKt.lazy(t6.A);

    private PluginDisableLazy() {
    }
}
