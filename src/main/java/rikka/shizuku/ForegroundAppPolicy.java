package rikka.shizuku;

import app.core.AccessibilityHelper;
import app.core.DeviceAppUtils;
import app.core.ForegroundAppInfo;
import app.core.LazyHolder;

/**
 * Applies the package policy to the app in the foreground: run after the policy sync
 * (SharedInitializer id 27) and when the screen unlocks (ParentLockController). One instance, a().
 */
public final class ForegroundAppPolicy {
    private static final ForegroundAppPolicy INSTANCE = new ForegroundAppPolicy();

    public static ForegroundAppPolicy getInstance() {
        return INSTANCE;
    }

    /** Stops the foreground app when the current policy restricts it. */
    public void stopRestrictedApp() {
        AccessibilityHelper helper = AccessibilityHelper.getInstance();
        ForegroundAppInfo top = DeviceAppUtils.getTopPackageAndClass();
        // Nothing happens when the top app cannot be read. The policy is fetched fresh on each
        // call.
        if (top != null && LazyHolder.getPackagePolicy().isRestricted(top.packageName)) {
            // Only the top app is stopped; restricted apps in the background keep running.
            helper.killApp(top.packageName);
        }
    }
}
