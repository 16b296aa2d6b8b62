/*
 * Sends each frame of one ball's animator to a static update on the loader indicator, so one
 * listener class serves every ball. The index picks the ball and the mode picks the property.
 */
package app.core;

import android.animation.ValueAnimator;

import com.example.edcationcloud.ui.views.avload.indicators.BallSpinFadeLoaderIndicator;

// Forwards animator updates for one ball of the indicator; the mode picks the handler.
public final class BallSpinFadeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final BallSpinFadeLoaderIndicator indicator;
    public final int index;

    public BallSpinFadeAnimatorListener(BallSpinFadeLoaderIndicator indicator, int index, int mode) {
        this.mode = mode;
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {
            // Only mode 0 updates the scale; every other mode value, not just 1, falls through to
            // the alpha update.
            case 0:
                BallSpinFadeLoaderIndicator.updateScale(indicator, index, valueAnimator);
                return;
            default:
                BallSpinFadeLoaderIndicator.updateAlpha(indicator, index, valueAnimator);
        }
    }
}
