package app.core;

import com.example.edcationcloud.data.entity.ParentConfigKt;
import com.example.edcationcloud.data.entity.ParentDeviceApp;
import com.example.edcationcloud.data.entity.ParentDeviceAppKt;
import com.example.edcationcloud.data.entity.TimeStartAndEnd;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The parent's time rules for apps as stored: the time slots of the apps usable only at set times
 * (from the stored parent app list), and the recreation-time limit (push type 8: on/off and the
 * daily minutes) with the system and third-party apps it covers (app_time_setting, saved by
 * ParentDeviceAppManager).
 */
public final class LimitAppData {
    // Package to its time slots (day key to ranges).
    public final ConcurrentHashMap<String, Map<String, List<TimeStartAndEnd>>> timeAppData = new ConcurrentHashMap<>();
    public boolean enabled;
    // The daily limit in milliseconds.
    public long limitTime;
    // The limited system apps, then the limited third-party apps.
    public final ArrayList<String> limitApps;
    public final ArrayList<String> extraLimitApps;

    public LimitAppData() {
        for (ParentDeviceApp app : storedParentApps()) {
            if (app.getStatus() == ParentDeviceAppKt.PARENT_DEVICE_APP_STATE_TIME && app.getAvailableTimes() != null && !app.getAvailableTimes().isEmpty()) {
                timeAppData.put(app.getPackageName(), app.getAvailableTimes());
            }
        }
        enabled = PrefsUtils.getInt(0, "app_time_setting", "parent_limited_time_use_status") == ParentConfigKt.PARENT_APP_LIMIT_TIME_USE_ENABLE;
        limitTime = PrefsUtils.getInt(0, "app_time_setting", "parent_limited_time_use_time") * 60_000L;
        limitApps = JsonUtil.fromJsonList(PrefsUtils.getString("app_time_setting", "parent_limited_time_use_system_app_list"), String.class, true);
        extraLimitApps = JsonUtil.fromJsonList(PrefsUtils.getString("app_time_setting", "parent_limited_time_use_third_app_list"), String.class, true);
    }

    /** Stores the parent's recreation-time setting: status 1 turns the limit on, minutes a day. */
    public void updateTimer(int status, int minutes) {
        enabled = status == ParentConfigKt.PARENT_APP_LIMIT_TIME_USE_ENABLE;
        limitTime = minutes * 60_000L;
        PrefsUtils.putInt("app_time_setting", "parent_limited_time_use_status", status);
        PrefsUtils.putInt("app_time_setting", "parent_limited_time_use_time", minutes);
    }

    /** The parent app list as ParentDeviceAppManager saved it; empty when none or unreadable. */
    static List<ParentDeviceApp> storedParentApps() {
        try {
            return JsonUtil.fromJsonList(PrefsUtils.getString("parent_app", "parent_device_app_optimize"), ParentDeviceApp.class, false);
        } catch (JsonParseException e) {
            AppLog.error(TextFormat.concatWithException("stored parent app list unreadable ", e));
            return new ArrayList<>();
        }
    }
}
