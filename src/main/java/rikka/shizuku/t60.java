package rikka.shizuku;

import android.view.ViewGroup;

/**
 * Static helpers that forward directly to the relative-margin and layout-direction methods of
 * ViewGroup.MarginLayoutParams.
 */
public abstract class t60 {
    public static int a(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.getLayoutDirection();
    }

    public static int b(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.getMarginEnd();
    }

    public static int c(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.getMarginStart();
    }

    public static boolean d(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.isMarginRelative();
    }

    /**
     * Resolves start and end margins using the given direction, where left-to-right or
     * right-to-left decides which side counts as start.
     */
    public static void e(ViewGroup.MarginLayoutParams marginLayoutParams, int layoutDirection) {
        marginLayoutParams.resolveLayoutDirection(layoutDirection);
    }

    public static void f(ViewGroup.MarginLayoutParams marginLayoutParams, int layoutDirection) {
        marginLayoutParams.setLayoutDirection(layoutDirection);
    }

    /**
     * The end margin follows the layout direction: it is the right side for left-to-right and the
     * left side for right-to-left.
     */
    public static void g(ViewGroup.MarginLayoutParams marginLayoutParams, int margin) {
        marginLayoutParams.setMarginEnd(margin);
    }

    public static void h(ViewGroup.MarginLayoutParams marginLayoutParams, int margin) {
        marginLayoutParams.setMarginStart(margin);
    }
}
