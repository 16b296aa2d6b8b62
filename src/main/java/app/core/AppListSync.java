package app.core;

import com.example.edcationcloud.data.entity.ParentDeviceApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The parent's app list as it last changed, marked dirty until a sync has taken it
 * (ParentDeviceAppManager hands each changed list over).
 */
public final class AppListSync {
    public final ArrayList<ParentDeviceApp> apps = new ArrayList<>();
    public boolean dirty;

    public void setApps(List<ParentDeviceApp> list) {
        // Replaces rather than appends: apps becomes a copy of the given list.
        apps.clear();
        apps.addAll(list);
    }

    /**
     * setApps leaves this flag untouched; the caller marks it.
     */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
