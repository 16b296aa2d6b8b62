// Stand-in for AndroidX ResourcesCompat (androidx.core), which cannot be had here: the framework
// resolves themed colours itself.
package androidx.core.content.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;

public final class ResourcesCompat {
    /** The lock AndroidX takes around its colour-state cache. */
    public static final Object sColorStateCacheLock = new Object();

    private ResourcesCompat() {
    }

    /** Told when a font resource has loaded (or failed to). */
    public abstract static class FontCallback {
        public abstract void onFontRetrieved(Typeface typeface);

        public abstract void onFontRetrievalFailed(int reason);
    }

    /**
     * Loads a font resource through the framework; the callback, when given, hears the result on
     * the main thread.
     */
    public static Typeface getFont(Context context, int id, TypedValue value, int style, FontCallback callback) {
        if (context.isRestricted()) {
            return null;
        }
        context.getResources().getValue(id, value, true);
        Typeface typeface;
        try {
            typeface = Typeface.create(context.getResources().getFont(id), style);
        } catch (Resources.NotFoundException e) {
            typeface = null;
        }
        if (callback != null) {
            Typeface result = typeface;
            new Handler(context.getMainLooper()).post(() -> {
                if (result != null) {
                    callback.onFontRetrieved(result);
                } else {
                    callback.onFontRetrievalFailed(-3);
                }
            });
        }
        return typeface;
    }

    public static int getColor(Resources res, int id, Resources.Theme theme) {
        return res.getColor(id, theme);
    }
}
