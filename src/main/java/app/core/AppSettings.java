package app.core;

import com.example.edcationcloud.data.entity.ParentDeviceApp;
import com.example.edcationcloud.data.entity.ParentDeviceAppKt;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The apps the parent lets the child use: the packages of the stored parent app list
 * (parent_app/parent_device_app_optimize, saved by ParentDeviceAppManager) that are not hidden,
 * i.e. shown freely or within their time slots.
 */
public final class AppSettings {
    /**
     * Copy-on-write, so others can iterate the list while it changes without a
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<String> packageNames = new CopyOnWriteArrayList<>();

    public AppSettings() {
        for (ParentDeviceApp app : storedParentApps()) {
            // Every status except hidden counts, so any new status value is allowed by default.
            if (app.getStatus() != ParentDeviceAppKt.PARENT_DEVICE_APP_STATE_HIDE) {
                packageNames.add(app.getPackageName());
            }
        }
    }

    /** The parent app list as ParentDeviceAppManager saved it; empty when none or unreadable. */
    static List<ParentDeviceApp> storedParentApps() {
        try {
            return JsonUtil.fromJsonList(PrefsUtils.getString("parent_app", "parent_device_app_optimize"), ParentDeviceApp.class, false);
        } catch (JsonParseException e) {
            // An unreadable store gives an empty list, allowing no app, rather than crashing.
            AppLog.error(TextFormat.concatWithException("stored parent app list unreadable ", e));
            return new ArrayList<>();
        }
    }
}
