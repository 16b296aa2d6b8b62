// Stand-in for AndroidX AppCompatResources (androidx.appcompat:appcompat), which cannot be had
// here: the framework resolves drawables (vectors included) itself.
package androidx.appcompat.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AppCompatResources {
    /** The lock AndroidX takes around its colour-state cache. */
    public static final Object sColorStateCacheLock = new Object();

    private AppCompatResources() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
