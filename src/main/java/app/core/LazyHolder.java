package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import rikka.shizuku.SharedInitializer;

public final class LazyHolder {
    public static final LazyHolder INSTANCE = new LazyHolder();
    public static final Lazy LAZY;

    static {
        LAZY = LazyKt.lazy(SharedInitializer.BRAND_POLICY);
    }

    /**
     * The value is built on first access through the lazy; the factory returns the device's
     * package policy (ContactsWhitelist).
     */
    public static ContactsWhitelist getPackagePolicy() {
        return (ContactsWhitelist) LAZY.getValue();
    }
}
