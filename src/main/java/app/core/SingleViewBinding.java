package app.core;

import android.view.View;

/**
 * Binding of a layout that is a single view (the settings menu's divider, kind 26).
 */
public final class SingleViewBinding {
    public final int kind;
    /**
     * This holds the view given to the constructor, typed as Object.
     */
    public final Object rootView;

    public SingleViewBinding(View view, int kind) {
        this.kind = kind;
        this.rootView = view;
    }
}
