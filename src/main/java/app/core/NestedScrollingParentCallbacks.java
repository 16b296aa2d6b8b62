/*
 * Callbacks a nested-scrolling parent receives during a child's scroll, from start through
 * pre-scroll and scroll to stop. Each call carries the input type, and onNestedPreScroll reports
 * what the parent uses through consumed.
 */
package app.core;

import android.view.View;

public interface NestedScrollingParentCallbacks {
    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

    void onNestedScrollAccepted(View child, View target, int axes, int type);

    boolean onStartNestedScroll(View child, View target, int axes, int type);

    void onStopNestedScroll(View target, int type);
}
