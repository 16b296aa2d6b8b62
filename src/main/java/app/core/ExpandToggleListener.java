package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Expands and collapses a text on click: collapsed it is one line high (lineHeight), expanded it
 * shows all of it and the arrow turns over.
 */
public final class ExpandToggleListener implements View.OnClickListener {
    private final ImageView icon;
    private final TextView textView;
    private final int lineHeight;
    private boolean expanded;

    public ExpandToggleListener(ImageView icon, TextView textView, int lineHeight) {
        this.icon = icon;
        this.textView = textView;
        this.lineHeight = lineHeight;
        // Starts collapsed, which matches expanded's default of false.
        textView.setMaxHeight(lineHeight);
    }

    @Override
    public void onClick(View view) {
        expanded = !expanded;
        // MAX_VALUE lifts the cap, so the whole text shows. Collapsing restores the one-line
        // height.
        textView.setMaxHeight(expanded ? Integer.MAX_VALUE : lineHeight);
        // Turned 180 degrees it points the other way, and it goes back to 0 on collapse.
        icon.setRotation(expanded ? 180f : 0f);
    }
}
