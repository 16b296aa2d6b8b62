package app.core;

/**
 * The parent's limited-time use of apps ("recreation time", push type 8): whether it is on, the
 * minutes a day allowed, whether its floating window shows and the window's message; kept in
 * "app_time_setting" so they survive a restart.
 */
public final class TimeLimitController {
    public boolean enabled = PrefsUtils.getInt(0, "app_time_setting", "parent_limited_time_use_status") == 1;
    public int limitTime = PrefsUtils.getInt(0, "app_time_setting", "parent_limited_time_use_time");
    public int floatingWindowStatus = PrefsUtils.getInt(1, "app_time_setting", "parent_limited_time_floating_window_status");
    public String message = "";

    /** Status 1 turns the limit on; time is the minutes a day allowed. */
    public final void updateTimer(int status, int time) {
        AppLog.debug("updateTimer()...status:" + status + "...time:" + time);
        enabled = status == 1;
        limitTime = time;
        PrefsUtils.putInt("app_time_setting", "parent_limited_time_use_status", status);
        PrefsUtils.putInt("app_time_setting", "parent_limited_time_use_time", time);
    }

    /** 1 shows the floating window with the time left, 0 hides it. */
    public final void setStatus(int status) {
        floatingWindowStatus = status;
        PrefsUtils.putInt("app_time_setting", "parent_limited_time_floating_window_status", status);
    }

    public final void setMessage(String text) {
        message = text;
    }
}
