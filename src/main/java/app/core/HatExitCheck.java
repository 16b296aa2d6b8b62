package app.core;

/**
 * Static helpers.
 */
public final class HatExitCheck {

    private HatExitCheck() {
    }

    /** Whether the device has left parental control (the hat has exited). */
    public static boolean isHatExited(ParentModeManagerCompanion companion) {
        // The stored flag, current even while ParentModeManager.c still waits to post it
        return PrefsUtils.getBoolean("ccs", "hat_exit");
    }
}
