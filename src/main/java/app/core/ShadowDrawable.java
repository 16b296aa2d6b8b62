package app.core;

import android.graphics.drawable.Drawable;

/**
 * Padding helpers for shadows drawn around rounded corners.
 */
public abstract class ShadowDrawable extends Drawable {
    public static final double COS_45 = Math.cos(Math.toRadians(45.0));

    /**
     * With z set, adds the share of corner radius f2 that a rounded corner leaves uncovered, about
     * 0.293 per unit: f=4, f2=10 gives about 6.93.
     */
    public static float computeEdgePadding(float f, float f2, boolean z) {
        if (!z) {
            return f;
        }
        return (float) (((1.0d - COS_45) * ((double) f2)) + ((double) f));
    }

    /**
     * Same as computeEdgePadding, except f is first scaled by 1.5: f=4 with z unset gives 6.
     */
    public static float computeShadowPadding(float f, float f2, boolean z) {
        if (!z) {
            return 1.5f * f;
        }
        return (float) (((1.0d - COS_45) * ((double) f2)) + ((double) (1.5f * f)));
    }
}
