package app.core;

/** State of the wireless-debugging set-up that the accessibility service carries out. */
public final class AccessibilityAdbHelper {
    /** Set when a pairing failed and the wizard was started again to deal with it. */
    public static volatile boolean dealing;

    /**
     * Static state only; dealing is volatile so a write on one thread is seen on others.
     */
    private AccessibilityAdbHelper() {
    }
}
