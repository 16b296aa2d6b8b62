package app.core;

import android.view.View;

/**
 * A widget of the layout solver (ConstraintLayout's ConstraintWidget): its four side anchors
 * (left, right, top, bottom, also in that order in anchors), its horizontal and vertical size
 * behaviour (3: match constraints), its visibility and its parent.
 */
public class ConstraintWidget {
    /**
     * Value 3 in dimensionBehaviours means the side's size comes from its constraints, not from
     * the widget.
     */
    public static final int MATCH_CONSTRAINT = 3;

    public final Anchor left = new Anchor(this);
    public final Anchor top = new Anchor(this);
    public final Anchor right = new Anchor(this);
    public final Anchor bottom = new Anchor(this);
    public final Anchor[] anchors = {left, right, top, bottom};
    public final int[] dimensionBehaviours = new int[2];
    public ConstraintWidget parent;
    public int visibility = View.VISIBLE;
    public String debugName;

    public boolean isVisible() {
        // INVISIBLE still counts as visible. Only GONE takes a widget out of the layout.
        return visibility != View.GONE;
    }

    /** Adds this widget's constraints to the system: here each anchor gets its variable. */
    public void applyConstraints(LinearSystem linearSystem) {
        for (Anchor anchor : anchors) {
            // Variables are made in anchors order (left, right, top, bottom). Any earlier variable
            // of the anchor is overwritten.
            anchor.solverVariable = linearSystem.createObjectVariable(anchor);
        }
    }

    /** Whether a barrier may bound itself by this widget: a gone widget is left out. */
    public boolean allowsConnection() {
        return isVisible();
    }
}
