package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** Drawable loading for the app's copies of Material code (AppCompatResources.getDrawable). */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        // AppCompatResources also loads vector and tinted drawables on older API levels.
        return AppCompatResources.getDrawable(context, resId);
    }
}
