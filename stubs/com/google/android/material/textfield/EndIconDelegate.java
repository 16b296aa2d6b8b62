// Stand-in for Material's EndIconDelegate (com.google.android.material), which cannot be had here
// (the library's is package-private): sets up one kind of end icon of a TextInputLayout.
package com.google.android.material.textfield;

import android.content.Context;

public abstract class EndIconDelegate {
    public final TextInputLayout textInputLayout;
    public final Context context;

    public EndIconDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        this.context = textInputLayout.getContext();
    }

    /** Sets the icon, its description and its click handling on the layout. */
    public abstract void initialize();

    /** Told when the suffix text is shown or hidden. */
    public void onSuffixVisibilityChanged(boolean visible) {
    }
}
