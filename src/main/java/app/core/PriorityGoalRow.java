package app.core;

import java.util.Arrays;

/* Priority Goal Row */
public final class PriorityGoalRow extends SolverRow {
    public GoalVariable[] variables;
    public GoalVariable[] sortedVariables;
    public int variableCount;
    public GoalVariableView tempVariable;

    public PriorityGoalRow(SolverCache cache) {
        super(cache);
    }

    /* Priority Calculate */
    @Override
    public final GoalVariable pickPivotCandidate(boolean[] excluded) {
        int i = -1;
        candidates:
        for (int i2 = 0; i2 < this.variableCount; i2++) {
            GoalVariable candidate = this.variables[i2];
            if (!excluded[candidate.id]) {
                GoalVariableView view = this.tempVariable;
                view.variable = candidate;
                if (i == -1) {
                    // the first pick needs a negative highest non-zero strength
                    for (int i3 = 8; ; i3--) {
                        if (i3 < 0) {
                            continue candidates;
                        }
                        float f = view.variable.strengths[i3];
                        if (f > 0.0f) {
                            continue candidates;
                        }
                        if (f < 0.0f) {
                            break;
                        }
                    }
                } else {
                    // a later pick must be strictly smaller than the current one
                    for (int i4 = 8; ; i4--) {
                        if (i4 < 0) {
                            continue candidates;
                        }
                        float f2 = this.variables[i].strengths[i4];
                        float f3 = view.variable.strengths[i4];
                        if (f3 != f2) {
                            if (f3 < f2) {
                                break;
                            }
                            continue candidates;
                        }
                    }
                }
                i = i2;
            }
        }
        if (i == -1) {
            return null;
        }
        return this.variables[i];
    }
    @Override
    public final void updateFromRow(SolverRow row, boolean z) {
        GoalVariable var = row.variable;
        if (var == null) {
            return;
        }
        float[] strengths = var.strengths;
        RowEntries entries = row.entries;
        int f = entries.size();
        for (int i = 0; i < f; i++) {
            GoalVariable var2 = entries.variableAt(i);
            float a = entries.valueAt(i);
            GoalVariableView view = this.tempVariable;
            view.variable = var2;
            boolean z2 = var2.inGoal;
            int i2 = 0;
            if (z2) {
                boolean z3 = true;
                for (int i3 = 0; i3 < 9; i3++) {
                    float[] goalStrengths = view.variable.strengths;
                    float f2 = goalStrengths[i3];
                    float f3 = strengths[i3];
                    float f4 = (f3 * a) + f2;
                    goalStrengths[i3] = f4;
                    if (Math.abs(f4) < 1.0E-4f) {
                        view.variable.strengths[i3] = 0.0f;
                    } else {
                        z3 = false;
                    }
                }
                // A variable whose nine strengths have all become zero leaves the goal.
                if (z3) {
                    view.row.removeVariable(view.variable);
                }
            } else {
                while (true) {
                    if (i2 >= 9) {
                        break;
                    }
                    float f5 = strengths[i2];
                    if (f5 != 0.0f) {
                        float f6 = f5 * a;
                        if (Math.abs(f6) < 1.0E-4f) {
                            f6 = 0.0f;
                        }
                        view.variable.strengths[i2] = f6;
                    } else {
                        view.variable.strengths[i2] = 0.0f;
                    }
                    i2++;
                }
                addVariable(var2);
            }
            this.constant = (row.constant * a) + this.constant;
        }
        // The row's own variable is removed once every entry has been merged.
        removeVariable(var);
    }

    public void addVariable(GoalVariable var) {
        // When the array is full, capacity doubles (8 becomes 16). The sort buffer is sized at
        // twice the new capacity.
        int i = this.variableCount + 1;
        GoalVariable[] current = this.variables;
        if (i > current.length) {
            GoalVariable[] grown = Arrays.copyOf(current, current.length * 2);
            this.variables = grown;
            this.sortedVariables = Arrays.copyOf(grown, grown.length * 2);
        }
        GoalVariable[] all = this.variables;
        int i2 = this.variableCount;
        all[i2] = var;
        int i3 = i2 + 1;
        this.variableCount = i3;
        if (i3 > 1 && all[i3 - 2].id > var.id) {
            for (int i4 = 0; i4 < this.variableCount; i4++) {
                this.sortedVariables[i4] = this.variables[i4];
            }
            Arrays.sort(this.sortedVariables, 0, this.variableCount, new SortComparator(6));
            for (int i5 = 0; i5 < this.variableCount; i5++) {
                this.variables[i5] = this.sortedVariables[i5];
            }
        }
        var.inGoal = true;
        var.addToRow(this);
    }

    /**
     * Later entries shift left, so the order is kept. A variable that is not present is a no-op
     * and keeps its inGoal flag.
     */
    public void removeVariable(GoalVariable var) {
        for (int i = 0; i < this.variableCount; i++) {
            if (this.variables[i] == var) {
                int i2 = i;
                while (true) {
                    int i3 = this.variableCount;
                    if (i2 < i3 - 1) {
                        GoalVariable[] all = this.variables;
                        int i4 = i2 + 1;
                        all[i2] = all[i4];
                        i2 = i4;
                    } else {
                        this.variableCount = i3 - 1;
                        var.inGoal = false;
                        return;
                    }
                }
            }
        }
    }
    @Override
    public final String toString() {
        GoalVariableView view = this.tempVariable;
        String str = " goal -> (" + this.constant + ") : ";
        for (int i = 0; i < this.variableCount; i++) {
            view.variable = this.variables[i];
            str = str + view + " ";
        }
        return str;
    }
}
