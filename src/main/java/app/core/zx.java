package app.core;

/**
 * Accessor of the one parent-mode manager, created on first use.
 */
public final class zx {
    private static ParentModeManager instance;

    private zx() {
    }

    public static synchronized ParentModeManager a() {
        if (instance == null) {
            instance = new ParentModeManager();
        }
        return instance;
    }
}
