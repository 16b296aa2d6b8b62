/*
 * Integer switches for parent configuration settings such as app time limits, timer lock, QR
 * scanning and eye-protect reminders; each pair uses 0 for disabled or hidden and 1 for enabled or
 * shown.
 */
package com.example.edcationcloud.data.entity;

public final class ParentConfigKt {
    public static final int PARENT_APP_LIMIT_TIME_FLOATING_WINDOW_STATUS_HIDE = 0;
    public static final int PARENT_APP_LIMIT_TIME_FLOATING_WINDOW_STATUS_SHOW = 1;
    public static final int PARENT_APP_LIMIT_TIME_USE_DISABLE = 0;
    public static final int PARENT_APP_LIMIT_TIME_USE_ENABLE = 1;
    /**
     * Browser time is the only setting here with three states: 0 forbid, 1 free, 2 use.
     */
    public static final int PARENT_BROWSER_TIME_FORBID = 0;
    public static final int PARENT_BROWSER_TIME_FREE = 1;
    public static final int PARENT_BROWSER_TIME_USE = 2;
    public static final int PARENT_CONFIG_TIMER_LOCK_DISABLE = 0;
    public static final int PARENT_CONFIG_TIMER_LOCK_ENABLE = 1;
    public static final int PARENT_DEVICE_CONFIG_QR_SCAN_CLOSE = 0;
    public static final int PARENT_DEVICE_CONFIG_QR_SCAN_OPEN = 1;
    public static final int PARENT_EXIT_SYSTEM_CONTROL_HIDE = 0;
    public static final int PARENT_EXIT_SYSTEM_CONTROL_SHOW = 1;
    public static final int PARENT_EYE_PROTECT_REMIND_LIMIT_TIME_USE_DISABLE = 0;
    public static final int PARENT_EYE_PROTECT_REMIND_LIMIT_TIME_USE_ENABLE = 1;
}
