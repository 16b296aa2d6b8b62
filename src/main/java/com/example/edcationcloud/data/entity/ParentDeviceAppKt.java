/*
 * Codes for parent-managed apps in groups that share numbers: 0 is both NORMAL and STATE_HIDE, and
 * 2 serves desktop display, timed state and self-installed type, so the field decides the meaning.
 */
package com.example.edcationcloud.data.entity;

public final class ParentDeviceAppKt {
    public static final int DEVICE_APP_STATE_SHOW_ON_DESKTOP = 2;
    public static final int PARENT_DEVICE_APP_NORMAL = 0;
    public static final int PARENT_DEVICE_APP_STATE_HIDE = 0;
    public static final int PARENT_DEVICE_APP_STATE_SHOW = 1;
    public static final int PARENT_DEVICE_APP_STATE_TIME = 2;
    public static final int PARENT_DEVICE_APP_TYPE_SELF_INSTALL = 2;
    public static final int PARENT_DEVICE_APP_TYPE_SYSTEM = 1;
    public static final int PARENT_DEVICE_APP_UNINSTALL = 1;
}
