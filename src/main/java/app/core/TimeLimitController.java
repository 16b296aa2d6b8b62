package app.core;

import com.example.edcationcloud.data.entity.AppUsingTimeRecord;
import com.example.edcationcloud.data.entity.ParentDeviceApp;
import com.example.edcationcloud.data.entity.ParentDeviceAppKt;
import com.example.edcationcloud.data.entity.TimeStartAndEnd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The parent's limited-time use of apps ("recreation time", push type 8): whether it is on, the
 * minutes a day allowed, whether its floating window shows and the window's message; kept in
 * "app_time_setting" so they survive a restart. Also the limited system and third-party apps
 * (as ParentDeviceAppManager saves them there) and the time slots of the parent's apps that are
 * usable only at set times (from the saved parent app list).
 */
public final class TimeLimitController {
    /**
     * Defaults when nothing is stored: limit off, 0 minutes, floating window shown. Any stored
     * status but 1 reads as off.
     */
    public boolean enabled = PrefsUtils.getInt(0, "app_time_setting", "parent_limited_time_use_status") == 1;
    public int limitTime = PrefsUtils.getInt(0, "app_time_setting", "parent_limited_time_use_time");
    public int floatingWindowStatus = PrefsUtils.getInt(1, "app_time_setting", "parent_limited_time_floating_window_status");
    /**
     * Kept only in memory, so after a restart the message is empty until setMessage runs again.
     */
    public String message = "";
    public final ArrayList<String> systemAppList = JsonUtil.fromJsonList(PrefsUtils.getString("app_time_setting", "parent_limited_time_use_system_app_list"), String.class, true);
    public final ArrayList<String> thirdAppList = JsonUtil.fromJsonList(PrefsUtils.getString("app_time_setting", "parent_limited_time_use_third_app_list"), String.class, true);
    // Package to its time slots (day key to ranges).
    public final ConcurrentHashMap<String, Map<String, List<TimeStartAndEnd>>> timeAppData = new ConcurrentHashMap<>();

    public TimeLimitController() {
        // All field initializers and the record block below have run before this loop. Only apps
        // with the usable-at-times status and a non-empty slot map are put, since
        // ConcurrentHashMap takes no null value.
        for (ParentDeviceApp app : AppSettings.storedParentApps()) {
            if (app.getStatus() == ParentDeviceAppKt.PARENT_DEVICE_APP_STATE_TIME && app.getAvailableTimes() != null && !app.getAvailableTimes().isEmpty()) {
                timeAppData.put(app.getPackageName(), app.getAvailableTimes());
            }
        }
    }

    /** Status 1 turns the limit on; time is the minutes a day allowed. */
    public final void updateTimer(int status, int time) {
        AppLog.debug("updateTimer()...status:" + status + "...time:" + time);
        // The status is stored as given, so a later start reads the same on or off.
        enabled = status == 1;
        limitTime = time;
        PrefsUtils.putInt("app_time_setting", "parent_limited_time_use_status", status);
        PrefsUtils.putInt("app_time_setting", "parent_limited_time_use_time", time);
    }

    /** 1 shows the floating window with the time left, 0 hides it. */
    public final void setFloatingWindowStatus(int status) {
        floatingWindowStatus = status;
        PrefsUtils.putInt("app_time_setting", "parent_limited_time_floating_window_status", status);
    }

    public final void setMessage(String text) {
        message = text;
    }

    /** The record tag of the parent's limit in recordMap. */
    public static final String PARENT_RECORD = "[PARENT-LIMITED-TIME-USE-APP-TAG]";

    /** Use of the limited apps, by record tag; the parent's record as UsageCollector last stored it. */
    public final HashMap<String, AppUsingTimeRecord> recordMap = new HashMap<>();

    {
        // This block must stay below recordMap's declaration: initializers run in text order, so
        // the map exists when the record is put.
        AppUsingTimeRecord record = JsonUtil.fromJson(AppUsingTimeRecord.class, PrefsUtils.getString("app_time_setting", "app_using_limit_time_record"));
        if (record != null) {
            recordMap.put(PARENT_RECORD, record);
        }
    }

    /** The day's limit is used up: the limited apps are stopped. */
    public final void lockApps() {
        AppLog.info(TextFormat.concatWithList("lockApps()...", thirdAppList));
        // System apps are stopped before third-party ones; an empty list stops nothing.
        for (String packageName : systemAppList) {
            AccessibilityHelper.getInstance().killApp(packageName);
        }
        for (String packageName : thirdAppList) {
            AccessibilityHelper.getInstance().killApp(packageName);
        }
    }

    /** Applies the limit again now: on and used up, the limited apps are locked. */
    public final void refresh() {
        AppUsingTimeRecord record = recordMap.get(PARENT_RECORD);
        // Locks once use reaches the limit, not only beyond it: a usingTime of 60 against a
        // limitTime of 60 locks. Without a stored record nothing happens.
        if (enabled && record != null && record.getUsingTime() >= limitTime) {
            lockApps();
        }
    }
}
