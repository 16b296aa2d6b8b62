package app.core;

/**
 * One row of the layout solver (ConstraintLayout's ArrayRow): variable = constant + the sum of
 * the entries, made from a relation between two anchor variables and a margin.
 */
public class SolverRow {
    public GoalVariable variable;
    public float constant;
    public final RowEntries entries = new RowEntries();

    public SolverCache cache;

    public SolverRow() {
    }

    public SolverRow(SolverCache cache) {
        this.cache = cache;
    }

    /**
     * The variable to pivot on: the entry with the most negative coefficient whose variable is not
     * excluded (indexed by variable id); null when there is none.
     */
    public GoalVariable pickPivotCandidate(boolean[] excluded) {
        GoalVariable candidate = null;
        // Starting at 0 means only negative coefficients qualify. On a tie, the first entry found
        // is kept.
        float lowest = 0f;
        for (int i = 0; i < entries.size(); i++) {
            GoalVariable entry = entries.variableAt(i);
            float value = entries.valueAt(i);
            // excluded, when given, must be longer than the largest variable id in the row.
            if (value < lowest && (excluded == null || !excluded[entry.id])) {
                candidate = entry;
                lowest = value;
            }
        }
        return candidate;
    }

    /**
     * Puts the definition row in place of its variable here: that variable's coefficient times the
     * definition's constant and entries.
     */
    public void updateFromRow(SolverRow definition, boolean removeFromDefinition) {
        float value = entries.remove(definition.variable);
        // When the row lacks that variable or its coefficient is 0, the row stays unchanged.
        if (value == 0f) {
            return;
        }
        // Example: x has coefficient 2 here and the definition is x = 3 + y - z. The constant
        // gains 6, y gains 2 and z gains -2.
        constant += definition.constant * value;
        RowEntries defined = definition.entries;
        for (int i = 0; i < defined.size(); i++) {
            entries.add(defined.variableAt(i), defined.valueAt(i) * value);
        }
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
        // Two separate error variables of opposite sign let the relation give way in either
        // direction.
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
