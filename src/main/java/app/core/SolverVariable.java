package app.core;

/**
 * A variable of the layout solver (ConstraintLayout's SolverVariable): an anchor's position or a
 * slack or error term, with the strength its error counts at.
 */
public class SolverVariable extends GoalVariable {
    /**
     * The level this variable's error term counts at in the solver's goal.
     */
    public int strength;
}
