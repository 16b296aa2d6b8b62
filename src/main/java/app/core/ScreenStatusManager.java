package app.core;

/**
 * The parent's screen status (push type 3), kept in "parent_config" so it survives a restart.
 */
public final class ScreenStatusManager {
    /**
     * This starts from the stored value, or 0 when nothing has been stored yet.
     */
    public int screenStatus = PrefsUtils.getInt(0, "parent_config", "parent_screen_status");

    public final void setScreenStatus(int status) {
        AppLog.debug(StringFormat.formatWithPrefix(status, "setScreenStatus()...status:"));
        screenStatus = status;
        // The stored copy is kept in step so the next start reads this status.
        PrefsUtils.putInt("parent_config", "parent_screen_status", status);
    }
}
