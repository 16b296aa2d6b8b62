package app.core;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Density helper of the overlay windows: text is sized with the display density itself, so the
 * system font size never enlarges it (TopActivity also forces font scale 1).
 */
public final class DensityHelper {
    private DensityHelper() {
    }

    public static void ignoreFontScale(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // After this, sp equals dp. At density 2, 14sp gives 28 px at any font scale.
        metrics.scaledDensity = metrics.density;
    }
}
