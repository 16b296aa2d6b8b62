// Stand-in for AndroidX core's WindowInsetsCompat (androidx.core:core), which cannot be had here:
// a window's insets, over the framework's WindowInsets.
package androidx.core.view;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public final class WindowInsetsCompat {
    private final WindowInsets insets;

    private WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets) {
        // Null is taken here; AndroidX throws on a null insets.
        return new WindowInsetsCompat(insets);
    }

    public Insets getSystemWindowInsets() {
        return Insets.of(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    }
}
