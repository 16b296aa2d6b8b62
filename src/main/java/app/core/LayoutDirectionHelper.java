package app.core;

import android.view.View;

/** ViewCompat's layout-direction read: 0 left to right, 1 right to left. */
public final class LayoutDirectionHelper {
    private LayoutDirectionHelper() {
    }

    public static int getLayoutDirection(View view) {
        // Gives the resolved direction, View.LAYOUT_DIRECTION_LTR (0) or LAYOUT_DIRECTION_RTL (1).
        return view.getLayoutDirection();
    }
}
