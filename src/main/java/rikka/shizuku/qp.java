package rikka.shizuku;

/**
 * b lazily creates the sp instance through t6.p on first a() call.
 */
public final class qp {
    public static final qp a = new qp();
    public static final lt0 b;

    static {
        t6 initializer = t6.p;
        b = new lt0(initializer);
    }

    public static sp a() {
        lt0 lazy = b;
        return (sp) lazy.getValue();
    }
}
