package rikka.shizuku;

import app.core.AccessibilityHelper;
import app.core.DeviceAppUtils;
import app.core.ForegroundAppInfo;
import app.core.LazyHolder;

/**
 * Applies the package policy to the app in the foreground: run after the policy sync (t6 id 27)
 * and when the screen unlocks (oo0). One instance, a().
 */
public final class u6 {
    private static final u6 INSTANCE = new u6();

    public static u6 a() {
        return INSTANCE;
    }

    /** Stops the foreground app when the current policy restricts it. */
    public void f() {
        AccessibilityHelper helper = AccessibilityHelper.getInstance();
        ForegroundAppInfo top = DeviceAppUtils.getTopPackageAndClass();
        if (top != null && LazyHolder.getSharedValue().isRestricted(top.packageName)) {
            helper.killApp(top.packageName);
        }
    }
}
