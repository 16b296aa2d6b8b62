package app.core;

/**
 * The system log's "outside" state: push type 42 starts it, 43 ends it; each log row records it
 * (DeviceFlags.getEnabledFlag). Kept in "system_log" so it survives a restart.
 */
public final class SystemLogRepository {
    /**
     * The state is read once at construction. Later changes come only through setEnabled.
     */
    public boolean enabled = PrefsUtils.getBoolean("system_log", "outside_state");

    public final void start() {
        setEnabled(true);
    }

    public final void setEnabled(boolean enabled) {
        AppLog.info(TextFormat.concatWithBoolean("SystemLogRepository...outside:", enabled));
        // The memory value is set before the preference write, so readers of this object see the
        // change first.
        this.enabled = enabled;
        PrefsUtils.putBoolean("system_log", "outside_state", enabled);
    }
}
