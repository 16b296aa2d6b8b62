// Stand-in for AppCompat's ContextThemeWrapper (androidx.appcompat.view), which cannot be had
// here: a context with its own theme, handed to the framework's ContextThemeWrapper. Only the
// members the app calls.
package androidx.appcompat.view;

import android.content.Context;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    private final int themeResId;

    public ContextThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }

    public int getThemeResId() {
        return themeResId;
    }
}
