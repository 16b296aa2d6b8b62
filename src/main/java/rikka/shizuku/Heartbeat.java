package rikka.shizuku;

/**
 * The heartbeat that SharedInitializer id 23 starts. What a beat sends is not in this program (no
 * call, type or text names it), so starting it fails plainly.
 */
public final class Heartbeat {
    private static final Heartbeat INSTANCE = new Heartbeat();

    public static Heartbeat getInstance() {
        return INSTANCE;
    }

    /**
     * Every call throws UnsupportedOperationException, so callers must be ready for it.
     */
    public void start() {
        throw new UnsupportedOperationException("the heartbeat is not part of this program");
    }
}
