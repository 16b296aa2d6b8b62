package app.core;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * kind is kept only to choose the root view, and every value returns rootLayout.
 */
public final class FlowLayoutBinding implements BindingRoot {
    public final int kind;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Flow flow;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final LinearLayout contentLayout;

    public FlowLayoutBinding(@NonNull final LinearLayout rootLayout, @NonNull final Flow flow, @NonNull final ConstraintLayout constraintLayout, @NonNull final LinearLayout contentLayout, final int kind) {
        this.kind = kind;
        this.rootLayout = rootLayout;
        this.flow = flow;
        this.constraintLayout = constraintLayout;
        this.contentLayout = contentLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // With one layout variant, every kind maps to rootLayout, so unknown values cannot fail.
        switch (kind) {
            case 0:
            default:
                return rootLayout;
        }
    }
}
