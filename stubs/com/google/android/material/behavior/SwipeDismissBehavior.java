// Stand-in for Material's SwipeDismissBehavior (com.google.android.material), which cannot be had
// here: which views may be swiped away, and in which direction (0 start to end, 1 end to start,
// 2 either way).
package com.google.android.material.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class SwipeDismissBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int SWIPE_DIRECTION_ANY = 2;

    public int swipeDirection = SWIPE_DIRECTION_ANY;

    public boolean canSwipeDismissView(View view) {
        return true;
    }
}
