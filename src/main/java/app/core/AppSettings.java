package app.core;

import com.example.edcationcloud.data.entity.ParentDeviceApp;
import com.example.edcationcloud.data.entity.ParentDeviceAppKt;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The apps the parent lets the child use: the packages of the stored parent app list
 * (parent_app/parent_device_app_optimize, saved by ParentDeviceAppManager) that are not hidden,
 * i.e. shown freely or within their time slots.
 */
public final class AppSettings {
    public final CopyOnWriteArrayList<String> packageNames = new CopyOnWriteArrayList<>();

    public AppSettings() {
        for (ParentDeviceApp app : LimitAppData.storedParentApps()) {
            if (app.getStatus() != ParentDeviceAppKt.PARENT_DEVICE_APP_STATE_HIDE) {
                packageNames.add(app.getPackageName());
            }
        }
    }
}
