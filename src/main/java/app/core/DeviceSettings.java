package app.core;

/**
 * The parent-mode state (the one ParentModeManagerHolder.a() gives) as the push handler reaches it.
 */
public final class DeviceSettings {
    public static ParentModeManager getModeManager() {
        // Asks the holder on each call and caches no reference.
        return ParentModeManagerHolder.getInstance();
    }
}
