/*
 * Numeric codes for kinds of accessibility path steps (0 to 10) and scroll directions (1 to 4),
 * kept as plain ints.
 */
package com.example.edcationcloud.data.entity;

public final class AccessibilityNodeKt {
    public static final int PATH_TYPE_BACK = 7;
    public static final int PATH_TYPE_CLEAN = 8;
    public static final int PATH_TYPE_CLICK = 4;
    public static final int PATH_TYPE_IP_ADDR = 10;
    public static final int PATH_TYPE_JUMP = 1;
    public static final int PATH_TYPE_NONE = 0;
    public static final int PATH_TYPE_PAIRING_CODE = 9;
    public static final int PATH_TYPE_PRESS = 5;
    public static final int PATH_TYPE_SCROLL = 6;
    public static final int PATH_TYPE_SELECT = 3;
    public static final int PATH_TYPE_SWITCH = 2;
    /**
     * Scroll codes reuse numbers from the path codes (4 is both PATH_TYPE_CLICK and
     * SCROLL_TYPE_DOWN), so a value means nothing without knowing which field holds it.
     */
    public static final int SCROLL_TYPE_DOWN = 4;
    public static final int SCROLL_TYPE_LEFT = 1;
    public static final int SCROLL_TYPE_RIGHT = 2;
    public static final int SCROLL_TYPE_UP = 3;
}
