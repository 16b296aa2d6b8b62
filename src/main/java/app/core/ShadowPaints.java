package app.core;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPaints {
    public final int shadowColor;

    /**
     * Uses the given color as is.
     */
    public ShadowPaints(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public ShadowPaints() {
        new Path();
        Paint transparentPaint = new Paint();
        Paint shadowPaint = new Paint();
        // The shadow color is opaque black (-16777216 is 0xFF000000) with alpha 68 applied through
        // ColorUtils.
        this.shadowColor = ColorUtils.setAlphaComponent(-16777216, 68);
        ColorUtils.setAlphaComponent(-16777216, 20);
        ColorUtils.setAlphaComponent(-16777216, 0);
        shadowPaint.setColor(this.shadowColor);
        transparentPaint.setColor(0);
        Paint fillPaint = new Paint(4);
        fillPaint.setStyle(Paint.Style.FILL);
        new Paint(fillPaint);
    }
}
