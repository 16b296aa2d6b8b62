/*
 * Reads elevation-overlay settings from the context's theme once, at construction, into final
 * fields: whether the overlay is on, its color, the surface color and the screen density.
 */
package rikka.shizuku;

import android.content.Context;
import android.util.TypedValue;

import app.core.CompatUtils;

import com.hzsoft.rwt.R;

/**
 * 从主题中读取的高度叠加层配置参数
 */
public final class ElevationOverlayProvider {
    public final boolean elevationOverlayEnabled;
    public final int elevationOverlayColor;
    public final int colorSurface;
    public final float displayDensity;

    public ElevationOverlayProvider(Context context) {
        boolean overlayEnabled = false;

        TypedValue enabledValue = CompatUtils.resolveThemeAttribute(context, R.attr.elevationOverlayEnabled);
        // Only a boolean value counts; any other type counts as disabled.
        if (enabledValue != null && enabledValue.type == TypedValue.TYPE_INT_BOOLEAN && enabledValue.data != 0) {
            overlayEnabled = true;
        }
        this.elevationOverlayEnabled = overlayEnabled;

        TypedValue colorValue = CompatUtils.resolveThemeAttribute(context, R.attr.elevationOverlayColor);
        // A missing attribute yields 0, which as an ARGB color int is fully transparent.
        this.elevationOverlayColor = colorValue != null ? colorValue.data : 0;

        TypedValue surfaceValue = CompatUtils.resolveThemeAttribute(context, R.attr.colorSurface);
        this.colorSurface = surfaceValue != null ? surfaceValue.data : 0;

        // Density is the display's scale factor from dp to pixels, e.g. 2.0 where one dp spans two
        // pixels.
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }
}
