package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyHolder {
    public static final LazyHolder INSTANCE = new LazyHolder();
    public static final Lazy LAZY;

    static {
        ModuleFactory moduleFactory = ModuleFactory.VO_FACTORY;
        LAZY = LazyKt.lazy(moduleFactory);
    }

    /**
     * The value is built on first access through LazyValue; the cast assumes the factory returns a
     * SharedValue.
     */
    public static SharedValue getSharedValue() {
        return (SharedValue) LAZY.getValue();
    }
}
