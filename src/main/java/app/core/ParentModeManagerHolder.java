package app.core;

/**
 * Accessor of the one parent-mode manager, created on first use.
 */
public final class ParentModeManagerHolder {
    private static ParentModeManager instance;

    private ParentModeManagerHolder() {
    }

    /**
     * synchronized, so threads racing on first use still get one manager.
     */
    public static synchronized ParentModeManager getInstance() {
        if (instance == null) {
            instance = new ParentModeManager();
        }
        return instance;
    }
}
