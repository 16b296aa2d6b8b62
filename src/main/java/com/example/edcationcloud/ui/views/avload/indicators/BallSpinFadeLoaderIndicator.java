package com.example.edcationcloud.ui.views.avload.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;

import app.core.BallSpinFadeAnimatorListener;

/**
 * Eight balls on a circle; each one in turn shrinks and fades, then grows back, so the fading
 * spot runs round the circle.
 */
public final class BallSpinFadeLoaderIndicator {
    public static final int BALLS = 8;

    public final View host;
    /**
     * Per ball, scale runs 0.4 to 1.0 and alpha 77 to 255. Both start at full, so the balls show
     * before any animation runs.
     */
    public final float[] scales = new float[BALLS];
    public final int[] alphas = new int[BALLS];
    public final ArrayList<ValueAnimator> animators = new ArrayList<>();

    public BallSpinFadeLoaderIndicator(View host) {
        this.host = host;
        for (int i = 0; i < BALLS; i++) {
            scales[i] = 1.0f;
            alphas[i] = 255;
        }
    }

    /**
     * Called from the animator listeners. postInvalidate lets the redraw be requested from any
     * thread.
     */
    public static void updateScale(BallSpinFadeLoaderIndicator indicator, int index, ValueAnimator animator) {
        indicator.scales[index] = (Float) animator.getAnimatedValue();
        indicator.host.postInvalidate();
    }

    public static void updateAlpha(BallSpinFadeLoaderIndicator indicator, int index, ValueAnimator animator) {
        indicator.alphas[index] = (Integer) animator.getAnimatedValue();
        indicator.host.postInvalidate();
    }

    public void start() {
        // Already running: a second start would add a second set of animators.
        if (!animators.isEmpty()) {
            return;
        }
        for (int i = 0; i < BALLS; i++) {
            // Each ball starts 120 ms after the one before it.
            ValueAnimator scale = ValueAnimator.ofFloat(1.0f, 0.4f, 1.0f);
            scale.addUpdateListener(new BallSpinFadeAnimatorListener(this, i, 0));
            ValueAnimator alpha = ValueAnimator.ofInt(255, 77, 255);
            alpha.addUpdateListener(new BallSpinFadeAnimatorListener(this, i, 1));
            for (ValueAnimator animator : new ValueAnimator[] {scale, alpha}) {
                // Each cycle lasts 1000 ms. With 8 balls x 120 ms = 960 ms of delays, the last
                // ball starts just before the first one's cycle ends.
                animator.setDuration(1000);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setStartDelay(i * 120L);
                animator.start();
                animators.add(animator);
            }
        }
    }

    public void stop() {
        for (ValueAnimator animator : animators) {
            animator.cancel();
        }
        // Cleared so that start can run again.
        animators.clear();
    }

    public void draw(Canvas canvas, Paint paint) {
        int width = host.getWidth() - host.getPaddingLeft() - host.getPaddingRight();
        int height = host.getHeight() - host.getPaddingTop() - host.getPaddingBottom();
        // The ball radius is a tenth of the smaller side, and the ring keeps whole balls inside.
        // For 96 px: radius 9.6, ring 38.4, so a ball reaches 48 from the centre.
        float radius = Math.min(width, height) / 10f;
        float ring = Math.min(width, height) / 2f - radius;
        float centerX = host.getPaddingLeft() + width / 2f;
        float centerY = host.getPaddingTop() + height / 2f;
        for (int i = 0; i < BALLS; i++) {
            // Ball i sits at i x 45 degrees, starting at the right. The order runs clockwise on
            // screen because y grows downwards.
            double angle = i * 2 * Math.PI / BALLS;
            paint.setAlpha(alphas[i]);
            canvas.drawCircle(centerX + ring * (float) Math.cos(angle), centerY + ring * (float) Math.sin(angle),
                    radius * scales[i], paint);
        }
    }
}
