package app.core;

/** The motion part of one view's constraints (ConstraintLayout's ConstraintSet.Motion). */
public final class Motion {
    /**
     * All fields start at Java defaults: 0 for the ints and 0f for the floats.
     */
    public int animateRelativeTo;
    public int pathMotionArc;
    public float motionStagger;
    public float pathRotate;
}
