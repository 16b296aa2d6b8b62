package app.core;

import java.util.ArrayList;
import java.util.IdentityHashMap;

/**
 * The layout solver's system (ConstraintLayout's LinearSystem) as the app's copies of its widgets
 * use it: it gives each anchor its variable, makes rows and slack or error variables, and keeps
 * the rows and equalities the widgets add. Nothing in the app minimizes it.
 */
public class LinearSystem {
    /**
     * Strength 8 means the relation must hold exactly, so addEquality adds no error variable for
     * it.
     */
    public static final int STRENGTH_FIXED = 8;

    public final ArrayList<SolverRow> rows = new ArrayList<>();
    /**
     * Keyed by identity, so two anchors that compare equal still get separate variables.
     */
    private final IdentityHashMap<Anchor, SolverVariable> anchorVariables = new IdentityHashMap<>();
    private int variableCount;

    /** The anchor's variable, made on first use. */
    public SolverVariable createObjectVariable(Anchor anchor) {
        SolverVariable variable = anchorVariables.get(anchor);
        if (variable == null) {
            variable = newVariable(0);
            anchorVariables.put(anchor, variable);
        }
        return variable;
    }

    public SolverRow createRow() {
        return new SolverRow();
    }

    /** A slack variable of a row. */
    public SolverVariable createExtraVariable() {
        return newVariable(0);
    }

    public SolverVariable createErrorVariable(int strength) {
        return newVariable(strength);
    }

    public void addConstraint(SolverRow row) {
        // Rows are kept in the order they are added, with no check for duplicates.
        rows.add(row);
    }

    /**
     * a = b + margin; below the fixed strength the relation may give way, at the given strength.
     */
    public void addEquality(SolverVariable a, SolverVariable b, int margin, int strength) {
        SolverRow row = createRow().createRowEquals(a, b, margin);
        if (strength != STRENGTH_FIXED) {
            // The error term of the given strength makes this row a relation that may give way.
            row.addError(this, strength);
        }
        addConstraint(row);
    }

    private SolverVariable newVariable(int strength) {
        SolverVariable variable = new SolverVariable();
        // Pre-increment: the first variable gets id 1, so no variable ever has id 0.
        variable.id = ++variableCount;
        variable.strength = strength;
        return variable;
    }
}
