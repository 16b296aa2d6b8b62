// Stand-in for AndroidX core's OnApplyWindowInsetsListener (androidx.core:core), which cannot be
// had here: told a view's window insets, returns the insets left for others.
package androidx.core.view;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
