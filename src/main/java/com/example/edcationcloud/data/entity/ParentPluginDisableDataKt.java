/*
 * Plugin control status codes, starting at 1: 1 open, 2 close.
 */
package com.example.edcationcloud.data.entity;

public final class ParentPluginDisableDataKt {
    public static final int PLUGIN_CONTROL_STATUS_CLOSE = 2;
    public static final int PLUGIN_CONTROL_STATUS_OPEN = 1;
}
