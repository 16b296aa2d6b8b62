package rikka.shizuku;

import app.core.AccessibilityHelper;

/** Accessor of the device-control helper (AccessibilityHelper.getInstance()). */
public final class br {
    private br() {
    }

    public static AccessibilityHelper a() {
        return AccessibilityHelper.getInstance();
    }
}
