// Stand-in for Material's Chip (com.google.android.material), which cannot be had here: a check
// box with an optional close icon at its end, clickable when a close-icon listener is set.
package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

public class Chip extends CheckBox {
    public static final Rect EMPTY_BOUNDS = new Rect();

    private Drawable closeIcon;
    private boolean closeIconVisible;
    private CharSequence closeIconContentDescription;
    public View.OnClickListener onCloseIconClickListener;

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The icon is kept but never drawn, unlike Material's chip, which draws it at its end.
     */
    public void setCloseIcon(Drawable closeIcon) {
        this.closeIcon = closeIcon;
        invalidate();
    }

    public boolean hasCloseIcon() {
        return closeIcon != null;
    }

    public void setCloseIconVisible(boolean visible) {
        closeIconVisible = visible;
        invalidate();
    }

    public boolean isCloseIconVisible() {
        return closeIconVisible;
    }

    public void setOnCloseIconClickListener(View.OnClickListener listener) {
        onCloseIconClickListener = listener;
    }

    public void setCloseIconContentDescription(CharSequence description) {
        closeIconContentDescription = description;
    }

    public CharSequence getCloseIconContentDescription() {
        return closeIconContentDescription;
    }

    /** Where a touch hits the close icon: a square of the chip's height at its end. */
    public Rect getCloseIconTouchBoundsInt() {
        if (!hasCloseIcon() || !closeIconVisible) {
            return EMPTY_BOUNDS;
        }
        return new Rect(getWidth() - getHeight(), 0, getWidth(), getHeight());
    }
}
