package app.core;

/**
 * One row of the layout solver (ConstraintLayout's ArrayRow): variable = constant + the sum of
 * the entries, made from a relation between two anchor variables and a margin.
 */
public class SolverRow {
    public GoalVariable variable;
    public float constant;
    public final RowEntries entries = new RowEntries();

    public SolverRow() {
    }

    /** a <= b + margin: a - b + slack = margin, the slack staying positive. */
    public SolverRow createRowLowerThan(SolverVariable a, SolverVariable b, SolverVariable slack, int margin) {
        return setRelation(a, b, slack, margin, -1f);
    }

    /** a >= b + margin: a - b - slack = margin, the slack staying positive. */
    public SolverRow createRowGreaterThan(SolverVariable a, SolverVariable b, SolverVariable slack, int margin) {
        return setRelation(a, b, slack, margin, 1f);
    }

    /** a = b + margin. */
    public SolverRow createRowEquals(SolverVariable a, SolverVariable b, int margin) {
        return setRelation(a, b, null, margin, 0f);
    }

    /** Adds an error term of the given strength in each direction (for a non-required relation). */
    public void addError(LinearSystem system, int strength) {
        entries.put(system.createErrorVariable(strength), 1f);
        entries.put(system.createErrorVariable(strength), -1f);
    }

    private SolverRow setRelation(SolverVariable a, SolverVariable b, SolverVariable slack, int margin, float slackSign) {
        // A negative margin is stored positive with every sign turned round.
        float sign = margin < 0 ? -1f : 1f;
        constant = Math.abs(margin);
        entries.put(a, -1f * sign);
        entries.put(b, 1f * sign);
        if (slack != null) {
            entries.put(slack, slackSign * sign);
        }
        return this;
    }
}
