package app.core;

/** The visibility part of one view's constraints (ConstraintLayout's ConstraintSet.PropertySet). */
public final class PropertySet {
    /**
     * All fields start at Java's zero values. Nothing in this class sets them.
     */
    public int visibility;
    public int visibilityMode;
    public float alpha;
    public float progress;
}
