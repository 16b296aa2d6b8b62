package rikka.shizuku;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * b lazily creates the sp instance through SharedInitializer.p on the first a() call.
 */
public final class qp {
    public static final qp a = new qp();
    public static final Lazy b;

    static {
        b = LazyKt.lazy(SharedInitializer.p);
    }

    public static sp a() {
        return (sp) b.getValue();
    }
}
