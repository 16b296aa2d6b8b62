// Stand-in for AndroidX ResourcesCompat (androidx.core), which cannot be had here: the framework
// resolves themed colours itself.
package androidx.core.content.res;

import android.content.res.Resources;

public final class ResourcesCompat {
    private ResourcesCompat() {
    }

    public static int getColor(Resources res, int id, Resources.Theme theme) {
        return res.getColor(id, theme);
    }
}
