package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import rikka.shizuku.SharedInitializer;

public final class SharedSchedulers {
    public static final SharedSchedulers INSTANCE = new SharedSchedulers();
    /**
     * Holds ModuleFactory's scheduler in a LazyValue shared by all users.
     */
    public static final Lazy scheduler;

    static {
        SharedInitializer factory = SharedInitializer.PUSH_MESSAGE_POPUP;
        scheduler = LazyKt.lazy(factory);
    }
}
