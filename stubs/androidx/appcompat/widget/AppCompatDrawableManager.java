// Stand-in for AndroidX AppCompatDrawableManager (androidx.appcompat:appcompat), which cannot be
// had here: one shared manager whose resource manager loads drawables.
package androidx.appcompat.widget;

public final class AppCompatDrawableManager {
    private static AppCompatDrawableManager INSTANCE;

    public final ResourceManagerInternal mResourceManager = new ResourceManagerInternal();

    public static synchronized AppCompatDrawableManager get() {
        if (INSTANCE == null) {
            INSTANCE = new AppCompatDrawableManager();
        }
        return INSTANCE;
    }
}
