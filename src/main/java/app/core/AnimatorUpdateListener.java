/*
 * Drives the clear-text end icon while its animation runs. On each frame it reads the animator's
 * current value and writes it either to the icon's alpha or to both of its scales, chosen by kind.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Moves the clear-text end icon with its animation (ClearTextEndIconDelegate): kind 0 sets its
 * alpha, kind 1 its scale.
 */
public final class AnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ClearTextEndIconDelegate delegate;
    public final int kind;

    public AnimatorUpdateListener(ClearTextEndIconDelegate delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, because any other type fails this cast.
        float value = (Float) animation.getAnimatedValue();
        View endIcon = delegate.textInputLayout.getEndIconView();
        if (kind == 0) {
            endIcon.setAlpha(value);
        } else {
            // Any kind other than 0 scales both axes equally, so 0.5 draws the icon at half width
            // and half height.
            endIcon.setScaleX(value);
            endIcon.setScaleY(value);
        }
    }
}
