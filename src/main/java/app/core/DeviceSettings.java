package app.core;

/**
 * The parent-mode state (the one zx.a() gives) as the push handler reaches it.
 */
public final class DeviceSettings {
    public static ParentModeManager getModeManager() {
        return zx.a();
    }
}
