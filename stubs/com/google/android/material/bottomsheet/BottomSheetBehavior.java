// Stand-in for Material's BottomSheetBehavior (com.google.android.material), which cannot be had
// here: the sheet's peek height, raised by the bottom system inset when insets arrive.
package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public int peekHeight;
    public int insetBottom;
    /** The height shown when collapsed: the peek height plus the bottom inset. */
    public int calculatedPeekHeight;

    public void updatePeekHeight(boolean animate) {
        calculatedPeekHeight = peekHeight + insetBottom;
    }
}
