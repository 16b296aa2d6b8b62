/*
 * Builds an InstalledDeviceApp record from a PackageInfo. The record holds the display label, APK
 * file size, version code and name, type and two status fields. The label is read through
 * App.instance's PackageManager.
 */
package app.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.example.edcationcloud.App;
import com.example.edcationcloud.data.entity.InstalledDeviceApp;

import java.io.File;

public final class InstalledAppBuilder implements AppBuilder {
    /**
     * Returns null on any exception, so callers must handle null. entStatus is 1 only when
     * type is 2.
     */
    public static InstalledDeviceApp buildInstalledApp(PackageInfo packageInfo, int type, int availableStatus) {
        // Starts empty so the error log still has a value when reading packageInfo itself fails,
        // for example on a null packageInfo.
        String packageName = "";
        try {
            PackageManager packageManager = App.instance.getPackageManager();
            packageName = packageInfo.packageName;
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // With no applicationInfo, String.valueOf of null yields the text "null" as the label.
            String label = String.valueOf(applicationInfo != null ? applicationInfo.loadLabel(packageManager) : null);
            // packages that cannot be launched are marked as services
            if (!DeviceAppUtils.canLaunchPackage(packageName) && !label.endsWith("服务")) {
                // Example: a package labelled Clock that cannot be launched becomes Clock_服务,
                // while one already ending in 服务 keeps its label.
                label = label.concat("_服务");
            }
            // File.length() gives 0 for a missing path. A null path throws NullPointerException in
            // the File constructor, which the catch turns into a null result.
            long length = new File(applicationInfo != null ? applicationInfo.publicSourceDir : null).length();
            // The long version code, which combines major and minor parts, is stored as text.
            String versionCode = String.valueOf(packageInfo.getLongVersionCode());
            String versionName = packageInfo.versionName;
            if (versionName == null) {
                versionName = "";
            }
            int entStatus = type == 2 ? 1 : 0;
            return new InstalledDeviceApp(label, length, "", packageName, type, versionCode, versionName, availableStatus, entStatus);
        } catch (Exception e) {
            AppLog.error("build parent upload app:" + packageName + " gor error:" + e);
            e.printStackTrace();
            return null;
        }
    }
}
