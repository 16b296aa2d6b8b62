package app.core;

import com.example.edcationcloud.data.entity.AppUsingTimeRecord;

import io.reactivex.schedulers.Schedulers;

/**
 * Where the parent's policy pushes act that are not one stored value: the browser's ranges
 * checked again (6, 7), the limited-time usage record (8, 9, 17, 24), the control mode (11), the
 * plugin-disable list (22), a focus app added (23), the start report (33), the policy task (34)
 * and the restricted start after an MDM reset (46). The Long arguments are the tick of the timer
 * these also run on (unused), as in the shared initialiser's timer lambdas.
 */
public final class PolicyManager {
    public static final PolicyManager instance = new PolicyManager();

    /** Set by the MDM reset (46): the app starts restricted until the permission wizard is done. */
    public static boolean restricted;

    /**
     * Read once when the instance is made, and 0 if never stored. setMode keeps this field and the
     * file in step.
     */
    public int mode = PrefsUtils.getInt(0, "parent_config", "parent_mode");

    /** The browser's time ranges are checked again now. */
    public final void recheckBrowserRanges(Long tick) {
        BackendHolder.getBackend().checkBrowserDisableState();
    }

    /** The limited-time controller takes the stored usage record again and applies its limit. */
    public final void updateTimer(Object unused) {
        TimeLimitController timer = TimerHolder.getTimer();
        AppUsingTimeRecord record = JsonUtil.fromJson(AppUsingTimeRecord.class, PrefsUtils.getString("app_time_setting", "app_using_limit_time_record"));
        // If no record is stored, the parent entry is dropped so an earlier limit stops applying.
        if (record == null) {
            timer.recordMap.remove(TimeLimitController.PARENT_RECORD);
        } else {
            timer.recordMap.put(TimeLimitController.PARENT_RECORD, record);
        }
        // Refreshes after the map changes, so the applied limit matches the record just read.
        timer.refresh();
    }

    /** The usage recorded so far is forgotten. */
    public final void resetUsage(Long tick) {
        // Writes "" instead of removing the key, so the setting reads back the same as one never
        // stored (getString defaults to "").
        PrefsUtils.putString("app_time_setting", "app_using_limit_time_record", "");
        // Reloads the controller from the cleared setting, so the old record stops counting at
        // once.
        updateTimer(null);
    }

    /**
     * The mode is set in memory first, then stored. apply() writes the file in the background.
     */
    public final void setMode(int mode, Long tick, boolean fromServer) {
        AppLog.debug(StringFormat.formatWithPrefix(mode, "setMode()...mode:"));
        this.mode = mode;
        PrefsUtils.putInt("parent_config", "parent_mode", mode);
    }

    /** The plugin-disable list is read again from where it is saved. */
    public final void reloadPluginDisableList(Object unused) {
        ((rikka.shizuku.PluginDisableList) PluginDisableLazy.instance.getValue()).json = PrefsUtils.getString("parent_app", "parent_plugin_disable_list");
    }

    /** The usage recorded so far is stored now. */
    public final void recordTime(long now) {
        AppLog.debug("recordTime()..." + now);
        // flush() does the storing. now is only logged.
        UsageCollector.getInstance().flush();
    }

    /** A focus app the parent added; only its id is pushed and the app has no request for its details. */
    public static void syncFocusApp(PolicyManager manager, Integer deviceId, int id, int defaults) {
        // Only reports the id, under kind 17. No details are fetched.
        CursorUtil.report(17, StringFormat.formatWithPrefix(id, "家长端添加专注应用 id:"));
    }

    public static void reportStart() {
        CursorUtil.report(28, "家长端请求上报启动");
    }

    /** Runs a policy task off the main thread. */
    public static void execute(Scheduler2 task) {
        // scheduleDirect runs the task on RxJava's io pool. The returned Disposable is not kept,
        // so the task cannot be cancelled here.
        Schedulers.io().scheduleDirect(task);
    }
}
