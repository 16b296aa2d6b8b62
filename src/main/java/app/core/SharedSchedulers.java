package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SharedSchedulers {
    public static final SharedSchedulers INSTANCE = new SharedSchedulers();
    /**
     * Holds ModuleFactory's scheduler in a LazyValue shared by all users.
     */
    public static final Lazy scheduler;

    static {
        ModuleFactory factory = ModuleFactory.INSTANCE;
        scheduler = LazyKt.lazy(factory);
    }
}
