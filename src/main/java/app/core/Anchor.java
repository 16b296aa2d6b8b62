package app.core;

/**
 * One side of a laid-out widget (ConstraintLayout's ConstraintAnchor): the widget it belongs to,
 * the anchor it is connected to with its margin, and its solver variable.
 */
public final class Anchor {
    public final ConstraintWidget owner;
    public Anchor target;
    public int margin;
    public SolverVariable solverVariable;

    public Anchor(ConstraintWidget owner) {
        this.owner = owner;
    }

    /** Connects this anchor to target at the margin. */
    public void connect(Anchor target, int margin) {
        // Connecting again replaces the earlier target and margin; a null target disconnects.
        this.target = target;
        this.margin = margin;
    }

    public boolean isConnected() {
        // A margin without a target means nothing.
        return target != null;
    }
}
