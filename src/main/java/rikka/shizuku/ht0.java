package rikka.shizuku;

/** The companion of gt0 (read before gt0.a()). */
public final class ht0 {
    public static final ht0 a = new ht0();

    private ht0() {
    }
}
