package app.core;

/**
 * Companion of the parent-mode manager: callers read {@link #a} before asking {@link zx#a()} for
 * the manager or {@link ar0#y(ay)} whether control has exited.
 */
public final class ay {
    public static final ay a = new ay();

    private ay() {
    }
}
