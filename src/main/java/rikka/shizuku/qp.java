package rikka.shizuku;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * b lazily creates the sp instance through t6.p on first a() call.
 */
public final class qp {
    public static final qp a = new qp();
    public static final Lazy b;

    static {
        t6 initializer = t6.p;
        b = LazyKt.lazy(initializer);
    }

    public static sp a() {
        Lazy lazy = b;
        return (sp) lazy.getValue();
    }
}
