package app.core;

/**
 * The companion of the device-control helper (AccessibilityHelper.getInstance() is the helper
 * itself); callers only check it is there.
 */
public final class AccessibilityHelperHolder {
    /**
     * Stateless single instance; callers only check that it exists.
     */
    public static final AccessibilityHelperHolder Companion = new AccessibilityHelperHolder();
}
