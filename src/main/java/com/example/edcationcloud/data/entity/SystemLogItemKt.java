/*
 * Log item flags: outside state is 0 false or 1 true, and update state is 0 none or 1 has update.
 */
package com.example.edcationcloud.data.entity;

public final class SystemLogItemKt {
    public static final int LOG_OUTSIDE_STATE_FALSE = 0;
    public static final int LOG_OUTSIDE_STATE_TRUE = 1;
    public static final int LOG_STATE_HAS_UPDATE = 1;
    public static final int LOG_STATE_NONE = 0;
}
