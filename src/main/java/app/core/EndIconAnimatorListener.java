package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Shows the clear-text end icon when its show animation starts (kind 0) and hides it when its
 * hide animation ends (kind 1) (ClearTextEndIconDelegate).
 */
public final class EndIconAnimatorListener extends AnimatorListenerAdapter {
    public final ClearTextEndIconDelegate delegate;
    public final int kind;

    public EndIconAnimatorListener(ClearTextEndIconDelegate delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (kind == 0) {
            // Made visible at the start so the icon can be seen while it animates in.
            delegate.textInputLayout.setEndIconVisible(true);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 1) {
            // Hidden only at the end so the hide animation stays visible until it finishes.
            delegate.textInputLayout.setEndIconVisible(false);
        }
    }
}
