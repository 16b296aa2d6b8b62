package com.example.edcationcloud.flavor;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.os.UserManager;

import java.util.ArrayList;
import java.util.List;

import app.core.AccessibilityHelper;
import app.core.MdmControl;

import com.example.edcationcloud.App;

/**
 * What this build's flavour can do on the device, through the framework: stop an app, read the
 * serial number, restart the device. Made once by the shared initialiser (SharedInitializer id 15),
 * read as AccessibilityHelper.getInstance().
 */
public final class FlavorPowerImpl extends AccessibilityHelper {
    /** The packages that may not run while the screen is locked. */
    public final List<String> forbidList = new ArrayList<>();

    @Override
    public void killApp(String packageName) {
        ActivityManager manager = (ActivityManager) App.instance.getSystemService(Context.ACTIVITY_SERVICE);
        // This stops only background processes of the package; an app in the foreground keeps
        // running.
        manager.killBackgroundProcesses(packageName);
    }

    @Override
    public String getSN() {
        try {
            return Build.getSerial();
        } catch (SecurityException e) {
            // Without the privileged phone-state permission the platform hides the serial.
            return Build.UNKNOWN;
        }
    }

    /** Strong control is the MDM companion's: the device is under it while the MDM is active. */
    @Override
    public boolean isStrongControlMode() {
        return MdmControl.isMdmActive();
    }

    /** The MDM companion has finished its set-up once it reports itself active. */
    @Override
    public boolean isMDMInitFinished() {
        return MdmControl.isMdmActive();
    }

    /**
     * PowerManager.reboot needs the REBOOT permission. A null reason is a plain restart.
     */
    @Override
    public void reboot() {
        ((PowerManager) App.instance.getSystemService(Context.POWER_SERVICE)).reboot(null);
    }

    @Override
    public void setForbidList(List<String> packageNames) {
        // Replaces the contents in place, so anyone holding forbidList sees the new packages.
        forbidList.clear();
        forbidList.addAll(packageNames);
    }

    /** The MDM companion turns the app's accessibility service on. */
    @Override
    public void resetAccessibility() {
        MdmControl.setAccessibilityService();
    }

    /** The user restriction on installing apps, set through the framework's user manager. */
    @Override
    public void disableInstall(boolean disable) {
        UserManager manager = (UserManager) App.instance.getSystemService(Context.USER_SERVICE);
        // true sets DISALLOW_INSTALL_APPS for the current user; false lifts it.
        manager.setUserRestriction(UserManager.DISALLOW_INSTALL_APPS, disable);
    }
}
