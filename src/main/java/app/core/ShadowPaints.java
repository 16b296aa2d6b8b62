/*
 * Holds one shadow color. The one-argument constructor stores the given color. The no-argument one
 * uses black at alpha 68 of 255, about 27 percent opacity, and sets it on a shadow paint built
 * alongside a transparent paint and a dithered fill paint.
 */
package app.core;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPaints {
    public final int shadowColor;

    public ShadowPaints(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public ShadowPaints() {
        new Path();
        Paint transparentPaint = new Paint();
        Paint shadowPaint = new Paint();
        // The shadow color is opaque black with alpha 68 applied through ColorUtils.
        this.shadowColor = ColorUtils.setAlphaComponent(Color.BLACK, 68);
        ColorUtils.setAlphaComponent(Color.BLACK, 20);
        ColorUtils.setAlphaComponent(Color.BLACK, 0);
        shadowPaint.setColor(this.shadowColor);
        transparentPaint.setColor(Color.TRANSPARENT);
        Paint fillPaint = new Paint(Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        new Paint(fillPaint);
    }
}
