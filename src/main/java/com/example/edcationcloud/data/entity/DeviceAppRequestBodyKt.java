/*
 * Request codes for fetching parent device apps: a default ID of 0, and a source type of 0 for
 * all, 1 for system, 2 for self-installed.
 */
package com.example.edcationcloud.data.entity;

public final class DeviceAppRequestBodyKt {
    public static final int ID_GET_ALL_PARENT_DEVICE_APP_FROM_DEFAULT = 0;
    public static final int TYPE_GET_ALL_PARENT_DEVICE_APP_FROM_ALL = 0;
    public static final int TYPE_GET_ALL_PARENT_DEVICE_APP_FROM_SELF_INSTALL = 2;
    public static final int TYPE_GET_ALL_PARENT_DEVICE_APP_FROM_SYSTEM = 1;
}
