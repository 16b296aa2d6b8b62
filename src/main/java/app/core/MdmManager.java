package app.core;

/**
 * The app's MDM set-up state: whether MDM is used (push type 46 turns it on; push set-up opens the
 * settings screen only then) and whether its set-up has finished (the permission wizard finishes
 * it; the reset of push type 46 starts it over). Kept in "mdm" so it survives a restart.
 */
public final class MdmManager {
    public static final MdmManager INSTANCE = new MdmManager();

    public static boolean mdmEnabled = PrefsUtils.getBoolean("mdm", "mdm_enabled");

    public boolean initFinished = PrefsUtils.getBoolean("mdm", "mdm_init_finished");

    public static void setMdmEnabled(boolean enabled) {
        mdmEnabled = enabled;
        PrefsUtils.putBoolean("mdm", "mdm_enabled", enabled);
    }

    public final void setInitFinished(boolean finished) {
        initFinished = finished;
        PrefsUtils.putBoolean("mdm", "mdm_init_finished", finished);
    }

    public final void reset() {
        AppLog.info("MdmManager...reset");
        setInitFinished(false);
    }
}
