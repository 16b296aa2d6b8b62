package com.example.edcationcloud.ui.views.avload;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.example.edcationcloud.ui.views.avload.indicators.BallSpinFadeLoaderIndicator;

/**
 * Loading spinner: playAnimation shows it and runs the ball animation, cancelAnimation stops it
 * and hides it.
 */
public final class AVLoadingIndicatorView extends View {
    public final BallSpinFadeLoaderIndicator indicator = new BallSpinFadeLoaderIndicator(this);
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#1E88E5"));
    }

    public void playAnimation() {
        // Made visible first, so the animation's first frames are drawn.
        setVisibility(VISIBLE);
        indicator.start();
    }

    public void cancelAnimation() {
        indicator.stop();
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animators when the view leaves the window, so they do not keep running.
        // playAnimation starts them again.
        indicator.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a size from the layout the spinner is 48dp square.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        // resolveSize keeps the 48dp within an AT_MOST limit and gives way to an EXACTLY size. At
        // density 2.0 it is 96 px.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        indicator.draw(canvas, paint);
    }
}
