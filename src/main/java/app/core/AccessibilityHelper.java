package app.core;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import rikka.shizuku.SharedInitializer;

/**
 * The device-control helper: what this build's flavour (FlavorPowerImpl) can do on the device.
 * One instance, made on first use by the shared initialiser (SharedInitializer id 15).
 */
public abstract class AccessibilityHelper {
    /**
     * The default Kotlin lazy is synchronized, so concurrent first calls to getInstance() still
     * build exactly one helper.
     */
    private static final Lazy instance = LazyKt.lazy(SharedInitializer.FLAVOR_POWER);

    /** The foreground app the accessibility service last reported; null until it reports one. */
    public ForegroundAppInfo foregroundApp;

    public static AccessibilityHelper getInstance() {
        // The initialiser must yield an AccessibilityHelper; any other value makes this cast throw
        // on every call.
        return (AccessibilityHelper) instance.getValue();
    }

    /** Stops the given package's app. */
    public abstract void killApp(String packageName);

    /** The device serial number the parent's server knows this tablet by. */
    public abstract String getSN();

    /** True once the MDM companion has finished its set-up. */
    public abstract boolean isMDMInitFinished();

    /** Restarts the device. */
    public abstract void reboot();

    /** Whether the device is under strong control (the QR page then offers an exit button). */
    public abstract boolean isStrongControlMode();

    /** The packages that may not run while the screen is locked. */
    public abstract void setForbidList(List<String> packageNames);

    /** Turns the app's accessibility service on again (it was found off). */
    public abstract void resetAccessibility();

    /** Blocks (true) or allows (false) installing apps. */
    public abstract void disableInstall(boolean disable);
}
