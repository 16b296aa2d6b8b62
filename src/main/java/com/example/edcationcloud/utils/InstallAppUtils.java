/*
 * Builds a list of PackageInfo for launchable apps across the user's profiles. System apps, as
 * judged by DeviceAppUtils, and two fixed package names are left out. Each profile's launcher
 * activities are grouped by package name so every package is looked up once, and a failed lookup
 * skips that package.
 */
package com.example.edcationcloud.utils;

import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.UserHandle;
import android.os.UserManager;

import com.example.edcationcloud.App;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core.DeviceAppUtils;
import kotlin.collections.CollectionsKt;

/**
 * <pre>
 *     desc   : 应用安装帮助类
 * </pre>
 */
public final class InstallAppUtils {
    /**
     * The single shared instance; the private constructor prevents others.
     */
    public static final InstallAppUtils INSTANCE = new InstallAppUtils();

    private InstallAppUtils() { }

    /**
     * 获取用户安装的第三方应用列表
     */
    public final List<PackageInfo> getInstalledThirdPartyAppList() {
        // PackageInfo has no equals of its own, so the packages already taken are kept by name.
        Set<String> names = new HashSet<String>();
        Set<PackageInfo> packageInfos = new HashSet<PackageInfo>();
        UserManager manager = App.instance.getSystemService(UserManager.class);
        LauncherApps launcherApps = App.instance.getSystemService(LauncherApps.class);
        // The profiles include any other profiles linked to the calling user, such as a managed
        // profile.
        List<UserHandle> profiles = manager.getUserProfiles();
        PackageManager pm = App.instance.getPackageManager();
        for (UserHandle profile : profiles) {
            // A null package name asks for every launchable activity in the profile.
            List<LauncherActivityInfo> infos = launcherApps.getActivityList(null, profile);
            for (LauncherActivityInfo app : infos) {
                ComponentName activity = app.getComponentName();
                String packageName = activity.getPackageName();
                // Excludes packages rejected by DeviceAppUtils.isSystemApp and the two named packages from the result.
                if (!DeviceAppUtils.isSystemApp(packageName) &&
                        !packageName.equals("com.hzsoft.rwt") && !packageName.equals("com.hzsoft.mdm")) {
                    // A package with several launcher activities, or one seen in more than one
                    // profile, is taken only once; the name is recorded before the lookup, so a
                    // failed lookup is not retried.
                    if (!names.add(packageName)) {
                        continue;
                    }
                    PackageInfo packageInfo;
                    try {
                        // Flags of 0 request only the basic package fields.
                        packageInfo = pm.getPackageInfo(packageName, 0);
                        packageInfos.add(packageInfo);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The list follows HashSet iteration order, not launcher or install order.
        return CollectionsKt.toList(packageInfos);
    }
}
