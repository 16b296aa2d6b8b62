/*
 * Holds the views of one inflated layout in final fields that the constructor fills once: a root
 * LinearLayout, a ConstraintLayout Flow helper, a ConstraintLayout and a nested LinearLayout.
 * getRoot returns the root layout to whoever attaches the binding.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FlowLayoutBinding implements ViewBinding {
    public final int kind;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Flow flow;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final LinearLayout scrollView;

    public FlowLayoutBinding(@NonNull final LinearLayout rootLayout, @NonNull final Flow flow, @NonNull final ConstraintLayout constraintLayout, @NonNull final LinearLayout contentLayout, final int kind) {
        this.kind = kind;
        this.rootLayout = rootLayout;
        this.flow = flow;
        this.container = constraintLayout;
        this.scrollView = contentLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // The switch only has the default branch in effect, so every kind value, including 0,
        // yields rootLayout.
        switch (kind) {
            case 0:
            default:
                return rootLayout;
        }
    }
}
