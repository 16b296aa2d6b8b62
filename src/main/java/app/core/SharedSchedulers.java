package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import rikka.shizuku.t6;

public final class SharedSchedulers {
    public static final SharedSchedulers INSTANCE = new SharedSchedulers();
    /**
     * Holds ModuleFactory's scheduler in a LazyValue shared by all users.
     */
    public static final Lazy scheduler;

    static {
        t6 factory = t6.F;
        scheduler = LazyKt.lazy(factory);
    }
}
