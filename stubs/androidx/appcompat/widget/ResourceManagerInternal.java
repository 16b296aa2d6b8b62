// Stand-in for AndroidX ResourceManagerInternal (androidx.appcompat:appcompat), which cannot be
// had here: the framework loads the drawable (vectors included) itself.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ResourceManagerInternal {

    /** The drawable, or null when failIfNotKnown and the resource does not exist. */
    public synchronized Drawable getDrawable(Context context, int resId, boolean failIfNotKnown) {
        try {
            return context.getDrawable(resId);
        } catch (Resources.NotFoundException e) {
            if (failIfNotKnown) {
                return null;
            }
            throw e;
        }
    }
}
