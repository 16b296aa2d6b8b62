package app.core;

import android.content.pm.PackageInfo;

import com.example.edcationcloud.data.entity.InstalledDeviceApp;
import com.example.edcationcloud.data.entity.InstalledDeviceAppData;
import com.example.edcationcloud.data.entity.ParentDeviceApp;
import com.example.edcationcloud.utils.InstallAppUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin lambdas over a list, told apart by kind. Kind 1 (DeviceAppListCallback's refresh): the
 * installed third-party apps as the upload record, each with the status the parent's list gives
 * its package (0, not allowed, for a package the list does not have).
 */
public final class ListSource extends Lambda implements Function1 {
    public final List list;
    public final int kind;

    public ListSource(List list, int kind) {
        // Arity 1 for Lambda. invoke ignores its argument.
        super(1);
        this.list = list;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object unused) {
        if (kind != 1) {
            throw new IllegalStateException("ListSource " + kind + " has no body yet");
        }
        ArrayList<InstalledDeviceApp> apps = new ArrayList<>();
        for (PackageInfo info : InstallAppUtils.INSTANCE.getInstalledThirdPartyAppList()) {
            int status = 0;
            // There is no break, so when the parent's list names a package twice, the last entry's
            // status wins. Each installed package scans the whole list.
            for (Object item : list) {
                // Every element must be a ParentDeviceApp, or the cast throws ClassCastException.
                ParentDeviceApp parentApp = (ParentDeviceApp) item;
                // areEqual is null-safe, so an entry with a null package name matches only a null
                // package name.
                if (Intrinsics.areEqual(parentApp.getPackageName(), info.packageName)) {
                    status = parentApp.getStatus();
                }
            }
            InstalledDeviceApp app = InstalledAppBuilder.buildInstalledApp(info, 2, status);
            // A null result from the builder leaves that app out of the upload record.
            if (app != null) {
                apps.add(app);
            }
        }
        return new InstalledDeviceAppData(apps);
    }
}
