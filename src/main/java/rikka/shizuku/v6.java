package rikka.shizuku;

/** The companion of u6 (read before u6.a()). */
public final class v6 {
    public static final v6 a = new v6();

    private v6() {
    }
}
