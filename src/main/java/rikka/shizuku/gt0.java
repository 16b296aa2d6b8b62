package rikka.shizuku;

/**
 * The heartbeat that t6 id 23 starts. What a beat sends is not in this program (no call, type or
 * text names it), so starting it fails plainly.
 */
public final class gt0 {
    private static final gt0 INSTANCE = new gt0();

    public static gt0 a() {
        return INSTANCE;
    }

    public void g() {
        throw new UnsupportedOperationException("the heartbeat is not part of this program");
    }
}
