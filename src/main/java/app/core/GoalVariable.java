package app.core;

import java.util.ArrayList;

/**
 * A variable of the layout solver as its goal row sees it (ConstraintLayout's SolverVariable):
 * its id, its weight at each of the nine strengths, and whether the goal holds it.
 */
public class GoalVariable {
    /**
     * -1 until the solver gives the variable an id.
     */
    public int id = -1;
    /**
     * One weight per strength, nine in all, indexed 0 to 8.
     */
    public final float[] strengths = new float[9];
    public boolean inGoal;
    /** The rows this variable takes part in. */
    public final ArrayList<SolverRow> rows = new ArrayList<>();

    /** Records that the row holds this variable (once). */
    public void addToRow(SolverRow row) {
        // A linear scan that keeps each row once.
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }
}
