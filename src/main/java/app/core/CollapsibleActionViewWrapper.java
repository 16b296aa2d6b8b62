/*
 * Wraps a view that implements the platform CollapsibleActionView in a FrameLayout and forwards
 * both collapse and expand calls to it.
 */
package app.core;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class CollapsibleActionViewWrapper extends FrameLayout implements CollapsibleActionView2 {
    public final CollapsibleActionView view;

    public CollapsibleActionViewWrapper(View view) {
        super(view.getContext());
        // The cast throws ClassCastException if the view does not implement CollapsibleActionView.
        this.view = (CollapsibleActionView) view;
        addView(view);
    }

    @Override
    public final void onActionViewCollapsed() {
        view.onActionViewCollapsed();
    }

    @Override
    public final void onActionViewExpanded() {
        view.onActionViewExpanded();
    }
}
