package app.core;

/**
 * Whether the app uses MDM (the MDM companion app's control): push set-up opens the settings
 * screen only then; the MDM reset of push type 46 puts it back to its first state (off) and turns
 * it on again. Kept in "mdm" so it survives a restart.
 */
public final class MdmManager {
    public static final MdmManager INSTANCE = new MdmManager();

    /**
     * Read once at class load. After that only setMdmEnabled changes it, in memory and in "mdm"
     * together.
     */
    public static boolean mdmEnabled = PrefsUtils.getBoolean("mdm", "mdm_enabled");

    public static void setMdmEnabled(boolean enabled) {
        AppLog.info(TextFormat.concatWithBoolean("MdmManager...enabled:", enabled));
        mdmEnabled = enabled;
        PrefsUtils.putBoolean("mdm", "mdm_enabled", enabled);
    }

    public final void reset() {
        // Reset only turns MDM off. Turning it on again is left to the caller.
        setMdmEnabled(false);
    }
}
