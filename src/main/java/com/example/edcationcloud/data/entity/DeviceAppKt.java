/*
 * Codes for an app's network state and enabled state; both groups start at 0, so each value is
 * read only against its own field.
 */
package com.example.edcationcloud.data.entity;

public final class DeviceAppKt {
    public static final int DEVICE_APP_NET_STATE_WHITE = 0;
    public static final int DEVICE_APP_NET_STATE_WHITE_URL = 1;
    public static final int DEVICE_APP_STATE_DISABLED = 0;
    public static final int DEVICE_APP_STATE_ENABLED = 1;
    public static final int DEVICE_APP_STATE_ENABLED_ONLY_SPECIFIED_TIME = 3;
}
