package app.core;

import android.view.View;

/**
 * Binding of a layout that is a single view (the settings menu's divider, kind 26).
 */
public final class g0 {
    public final int kind;
    public final Object b;

    public g0(View view, int kind) {
        this.kind = kind;
        this.b = view;
    }
}
