/*
 * Static forwarders to the relative-margin and layout-direction methods of
 * ViewGroup.MarginLayoutParams; each passes its arguments unchanged to the instance method of the
 * same name. Start and end margins stand for left and right according to the layout direction:
 * start is left in left-to-right layouts and right in right-to-left ones.
 */
package rikka.shizuku;

import android.view.ViewGroup;

public abstract class MarginLayoutParamsCompat {
    public static int getLayoutDirection(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.getLayoutDirection();
    }

    public static int getMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.getMarginEnd();
    }

    public static int getMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.getMarginStart();
    }

    public static boolean isMarginRelative(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.isMarginRelative();
    }

    /**
     * Copies the start and end margins into left and right for the given direction.
     */
    public static void resolveLayoutDirection(ViewGroup.MarginLayoutParams marginLayoutParams, int layoutDirection) {
        marginLayoutParams.resolveLayoutDirection(layoutDirection);
    }

    public static void setLayoutDirection(ViewGroup.MarginLayoutParams marginLayoutParams, int layoutDirection) {
        marginLayoutParams.setLayoutDirection(layoutDirection);
    }

    public static void setMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams, int margin) {
        marginLayoutParams.setMarginEnd(margin);
    }

    public static void setMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams, int margin) {
        marginLayoutParams.setMarginStart(margin);
    }
}
