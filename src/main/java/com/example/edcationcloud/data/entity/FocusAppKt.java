/*
 * Change codes for the focus app: 1 changed, 2 removed.
 */
package com.example.edcationcloud.data.entity;

public final class FocusAppKt {
    public static final int FOCUS_APP_CHANGED = 1;
    public static final int FOCUS_APP_REMOVED = 2;
}
