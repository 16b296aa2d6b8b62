/*
 * Keeps the parent device's app list in memory and in preferences under the "parent_app" file,
 * both as raw data and as a version with one entry per package. Static initialization loads all
 * three lists from preferences. updateParentDeviceApps merges recommended apps, saves both lists
 * and, only when the deduplicated list changes, syncs it and recomputes the time-limited lists.
 * updateParentLimitedTimeUseAppList sorts the limited packages into system and third-party lists
 * on the controller and can lock apps.
 */
package app.core;

import com.example.edcationcloud.data.entity.AppUsingTimeRecord;
import com.example.edcationcloud.data.entity.ParentDeviceApp;
import com.example.edcationcloud.data.entity.RecommendInstallApp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.internal.Intrinsics;

// Keeps the parent device app lists in memory and in preferences.
public abstract class ParentDeviceAppManager {

    /**
     * Merged list including recommended apps; it may hold several entries per package.
     */
    public static final CopyOnWriteArrayList<ParentDeviceApp> FILTERED_PARENT_DEVICE_APPS = new CopyOnWriteArrayList<>();
    /**
     * One entry per package: the first one found in the merged list.
     */
    public static final CopyOnWriteArrayList<ParentDeviceApp> PARENT_DEVICE_APPS = new CopyOnWriteArrayList<>();
    /**
     * Package names under a usage-time limit, loaded only by the static initializer.
     */
    public static final CopyOnWriteArrayList<String> mLimitedTimeUseAppPackages = new CopyOnWriteArrayList<>();

    static {
        long start = System.currentTimeMillis();
        String rawJson = PrefsUtils.getString("parent_app", "parent_device_app_raw");
        try {
            // If parsing fails, the error is logged and the list stays empty.
            FILTERED_PARENT_DEVICE_APPS.addAll(JsonUtil.fromJsonList(rawJson, ParentDeviceApp.class, false));
        } catch (Exception e) {
            AppLog.error(TextFormat.concatWithException("init() convert parent device app raw json failed e:", e));
            e.printStackTrace();
        }
        String rawOptimize = PrefsUtils.getString("parent_app", "parent_device_app_optimize");
        try {
            PARENT_DEVICE_APPS.addAll(JsonUtil.fromJsonList(rawOptimize, ParentDeviceApp.class, false));
        } catch (Exception e) {
            AppLog.error(TextFormat.concatWithException("init() convert parent device app optimize json failed e:", e));
            e.printStackTrace();
        }
        String limitedRaw = PrefsUtils.getString("parent_app", "parent_limited_time_use_device_app_list");
        mLimitedTimeUseAppPackages.addAll(JsonUtil.fromJsonList(limitedRaw, String.class, true));
        long cost = System.currentTimeMillis() - start;
        AppLog.info(StringFormat.formatLongValue("init() runTime:", cost));
    }

    public static void updateParentDeviceApps(List<ParentDeviceApp> apps) {
        // Recommended apps come from a lazily created holder.
        ListHolder recommend = (ListHolder) LazyRecommendList.value.getValue();
        List<RecommendInstallApp> all = recommend.items;
        List<ParentDeviceApp> out;
        // With no recommended apps, the given list is used as is, without copying.
        if (all.isEmpty()) {
            out = apps;
        } else {
            out = new ArrayList<>();
            // Recommended apps not yet in the parent list are added in front of it.
            for (RecommendInstallApp recommendApp : all) {
                // Blocked recommended packages are never added.
                if (DeviceAppUtils.isBlockedPackage(recommendApp.getPkg())) {
                    continue;
                }
                boolean add = true;
                if (!apps.isEmpty()) {
                    for (ParentDeviceApp app : apps) {
                        if (Intrinsics.areEqual(app.getPackageName(), recommendApp.getPkg())) {
                            add = false;
                            break;
                        }
                    }
                }
                if (add) {
                    // Placeholder entry for a recommended app; type 2 is what the limited-list
                    // update treats as third-party.
                    ParentDeviceApp device = new ParentDeviceApp(0, 0, recommendApp.getName(), recommendApp.getPkg(), 2, 1, null, 0, 0);
                    AppLog.debug("handleParentDeviceAppRawData()...add recommend app " + device);
                    out.add(device);
                }
            }
            // Recommended extras come first, then every parent app. For example, recommended [a,
            // b] and apps [b, c] give [a, b, c].
            out.addAll(apps);
        }
        AppLog.debug("handleRawData()...raw data updated:parent_device_app_raw");
        // The merged list is replaced and saved on every call, even when it has not changed.
        FILTERED_PARENT_DEVICE_APPS.clear();
        FILTERED_PARENT_DEVICE_APPS.addAll(out);
        PrefsUtils.putString("parent_app", "parent_device_app_raw", JsonUtil.toJson(FILTERED_PARENT_DEVICE_APPS));
        ArrayList<ParentDeviceApp> unique = new ArrayList<>();
        HashSet<String> packageNames = new HashSet<>();
        // For example, [x type 1, y, x type 2] becomes [x type 1, y].
        for (ParentDeviceApp app : FILTERED_PARENT_DEVICE_APPS) {
            // The first entry of a package is kept.
            if (packageNames.add(app.getPackageName())) {
                unique.add(app);
            }
        }
        // List equality checks elements in order, so a reordered list also counts as a change. If
        // nothing changed, the method returns early and skips the sync and the limited-list
        // refresh.
        if (Intrinsics.areEqual(PARENT_DEVICE_APPS, unique)) {
            return;
        }
        AppLog.debug("checkAndSaveOptimizeData()...raw data updated:parent_device_app_optimize");
        PARENT_DEVICE_APPS.clear();
        PARENT_DEVICE_APPS.addAll(unique);
        PrefsUtils.putString("parent_app", "parent_device_app_optimize", JsonUtil.toJson(PARENT_DEVICE_APPS));
        AppLog.info("update parent device app list:" + PARENT_DEVICE_APPS);
        CursorUtil.report(25, "parent device app data:" + PARENT_DEVICE_APPS);
        // The app-list sync gets the new list and is marked dirty, and pending usage data is
        // flushed.
        AppListSync appListSync = (AppListSync) SyncHolder.appListSync.getValue();
        appListSync.setApps(PARENT_DEVICE_APPS);
        appListSync.setDirty(true);
        UsageCollector.getInstance().flush();
        // App types may have changed, so the system and third-party split is recomputed.
        ParentDeviceAppManager.updateParentLimitedTimeUseAppList();
    }

    /**
     * Splits the limited packages found in the deduplicated app list by app type, saves each list
     * to "app_time_setting" only when it differs from the controller's, and then may lock apps.
     */
    public static void updateParentLimitedTimeUseAppList() {
        ArrayList<String> system = new ArrayList<>();
        ArrayList<String> third = new ArrayList<>();
        // Output order follows PARENT_DEVICE_APPS, and types other than 1 and 2 are dropped. For
        // example, apps [p type 1, q type 2, r type 3] with limited [q, r, p] give system [p] and
        // third [q].
        for (ParentDeviceApp app : PARENT_DEVICE_APPS) {
            for (String limited : mLimitedTimeUseAppPackages) {
                if (Intrinsics.areEqual(app.getPackageName(), limited)) {
                    AppLog.info("updateParentLimitedTimeUseAppList()...add device app:" + limited + "...type:" + app.getType());
                    if (app.getType() == 1) {
                        system.add(limited);
                    } else if (app.getType() == 2) {
                        third.add(limited);
                    }
                }
            }
        }
        TimeLimitController controller = ServiceCheckHolder.get();
        boolean systemChanged = false;
        boolean thirdChanged = false;
        // Comparing lists here also takes order into account.
        if (!Intrinsics.areEqual(system, controller.systemAppList)) {
            String json = JsonUtil.toJson(system);
            AppLog.info(TextFormat.concatWithList("handleParentLimitedTimeUseAppList()...update new system list:", system));
            CursorUtil.report(25, "更新家长端应用使用时长策略 执行更新平板应用-系统 " + json);
            PrefsUtils.putString("app_time_setting", "parent_limited_time_use_system_app_list", json);
            controller.systemAppList.clear();
            controller.systemAppList.addAll(system);
            systemChanged = true;
        }
        if (!Intrinsics.areEqual(third, controller.thirdAppList)) {
            String json = JsonUtil.toJson(third);
            AppLog.info(TextFormat.concatWithList("handleParentLimitedTimeUseAppList()...update new third list:", third));
            CursorUtil.report(25, "更新家长端应用使用时长策略 执行更新平板应用-第三方 " + json);
            PrefsUtils.putString("app_time_setting", "parent_limited_time_use_third_app_list", json);
            controller.thirdAppList.clear();
            controller.thirdAppList.addAll(third);
            thirdChanged = true;
        }
        // Apps are locked only when the controller is enabled, a list changed, and the tagged
        // usage record has reached limitTime.
        if (controller.enabled && (systemChanged || thirdChanged)) {
            AppUsingTimeRecord record = (AppUsingTimeRecord) controller.recordMap.get("[PARENT-LIMITED-TIME-USE-APP-TAG]");
            if (record != null && record.getUsingTime() >= controller.limitTime) {
                controller.lockApps();
            }
        }
    }
}
