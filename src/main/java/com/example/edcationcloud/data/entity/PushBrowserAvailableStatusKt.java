/*
 * Free browser status is 2 here, not the 1 of ParentConfigKt.PARENT_BROWSER_TIME_FREE.
 */
package com.example.edcationcloud.data.entity;

public final class PushBrowserAvailableStatusKt {
    public static final int BROWSER_AVAILABLE_STATUS_FREE = 2;
}
