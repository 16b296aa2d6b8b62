package app.core;

import java.util.WeakHashMap;

/** View helpers kept per view (ViewCompat's per-view map). */
public final class ViewCompatUtil {
    /**
     * Weak keys: an entry goes once its view is collected.
     */
    public static final WeakHashMap<Object, Object> viewHelperCache = new WeakHashMap<>();

    private ViewCompatUtil() {
    }
}
