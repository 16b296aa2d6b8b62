package app.core;

import android.graphics.drawable.Drawable;

/**
 * Padding helpers for shadows drawn around rounded corners.
 */
public abstract class ShadowDrawable extends Drawable {
    public static final double COS_45 = Math.cos(Math.toRadians(45.0));

    /**
     * With addPaddingForCorners set, adds the share of cornerRadius that a rounded corner leaves
     * uncovered, about 0.293 per unit: maxShadowSize=4, cornerRadius=10 gives about 6.93.
     */
    public static float computeEdgePadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (!addPaddingForCorners) {
            return maxShadowSize;
        }
        return (float) (((1.0d - COS_45) * ((double) cornerRadius)) + ((double) maxShadowSize));
    }

    /**
     * Same as computeEdgePadding, except maxShadowSize is first scaled by 1.5: maxShadowSize=4 with
     * addPaddingForCorners unset gives 6.
     */
    public static float computeShadowPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (!addPaddingForCorners) {
            return 1.5f * maxShadowSize;
        }
        return (float) (((1.0d - COS_45) * ((double) cornerRadius)) + ((double) (1.5f * maxShadowSize)));
    }
}
