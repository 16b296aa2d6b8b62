// Stand-in for Material's HideBottomViewOnScrollBehavior (com.google.android.material), which
// cannot be had here: it keeps the animator that slides its view in or out, cleared when done.
package com.google.android.material.behavior;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class HideBottomViewOnScrollBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public ViewPropertyAnimator currentAnimator;
}
