package app.core;

/** The transform part of one view's constraints (ConstraintLayout's ConstraintSet.Transform). */
public final class Transform {
    /**
     * Plain fields that start at Java's zero and false until a reader sets them.
     */
    public float rotation;
    public float rotationX;
    public float rotationY;
    public float scaleX;
    public float scaleY;
    public float pivotX;
    public float pivotY;
    public float translationX;
    public float translationY;
    public float translationZ;
    public boolean applyElevation;
    public float elevation;
}
