/*
 * Keeps a solver goal row as a list of variables, each weighted by a nine-level strengths vector
 * in which level 8 is compared first. addVariable and removeVariable maintain the list and each
 * variable's inGoal flag. updateFromRow substitutes a solved row into the goal, merging scaled
 * strengths and adding the scaled constant. pickPivotCandidate then chooses the entry to pivot on.
 * Every method here that inspects variables points the shared tempVariable view at them, so calls
 * on one row must not overlap.
 */
package app.core;

import java.util.Arrays;

/* Priority Goal Row */
public final class PriorityGoalRow extends SolverRow {
    /**
     * Live list: only the first variableCount slots are meaningful. addVariable sets the order and
     * removeVariable's left shift preserves it.
     */
    public GoalVariable[] variables;
    /**
     * Scratch array that addVariable uses only while sorting; between sorts its contents carry no
     * meaning.
     */
    public GoalVariable[] sortedVariables;
    public int variableCount;
    /**
     * Reused view: each method points its variable at the entry it is inspecting instead of
     * allocating a new view.
     */
    public GoalVariableView tempVariable;

    public PriorityGoalRow(SolverCache cache) {
        super(cache);
    }

    /* Priority Calculate */
    @Override
    public final GoalVariable pickPivotCandidate(boolean[] excluded) {
        // Index of the best candidate so far, -1 until one qualifies. Ties keep the earlier index
        // because only a strictly smaller vector replaces it.
        int pivot = -1;
        candidates:
        for (int index = 0; index < this.variableCount; index++) {
            GoalVariable candidate = this.variables[index];
            if (!excluded[candidate.id]) {
                GoalVariableView view = this.tempVariable;
                view.variable = candidate;
                if (pivot == -1) {
                    // the first pick needs a negative highest non-zero strength
                    for (int level = 8; ; level--) {
                        if (level < 0) {
                            continue candidates;
                        }
                        float strength = view.variable.strengths[level];
                        if (strength > 0.0f) {
                            continue candidates;
                        }
                        if (strength < 0.0f) {
                            break;
                        }
                    }
                } else {
                    // a later pick must be strictly smaller than the current one
                    for (int level = 8; ; level--) {
                        if (level < 0) {
                            continue candidates;
                        }
                        float pivotStrength = this.variables[pivot].strengths[level];
                        float candidateStrength = view.variable.strengths[level];
                        if (candidateStrength != pivotStrength) {
                            if (candidateStrength < pivotStrength) {
                                break;
                            }
                            continue candidates;
                        }
                    }
                }
                pivot = index;
            }
        }
        // Null when every variable is excluded or none has a negative leading strength. A winner
        // always has a negative leading level, since anything smaller than a negative-leading
        // vector must also lead with a negative value.
        if (pivot == -1) {
            return null;
        }
        return this.variables[pivot];
    }
    @Override
    public final void updateFromRow(SolverRow row, boolean removeFromDefinition) {
        // row.variable is the variable being eliminated. Its strengths act as the multiplier
        // vector for every entry of the row, and a row without a variable is ignored.
        GoalVariable var = row.variable;
        if (var == null) {
            return;
        }
        float[] strengths = var.strengths;
        RowEntries entries = row.entries;
        int count = entries.size();
        for (int i = 0; i < count; i++) {
            GoalVariable entryVariable = entries.variableAt(i);
            float value = entries.valueAt(i);
            GoalVariableView view = this.tempVariable;
            view.variable = entryVariable;
            int strengthIndex = 0;
            // A variable already in the goal accumulates the scaled strengths, and sums under
            // 1.0E-4 in magnitude snap to zero. Example: goal level 3 is -1, row level 3 is 2 and
            // value is 0.5, so 2 * 0.5 + -1 = 0 and that level is cleared.
            if (entryVariable.inGoal) {
                boolean empty = true;
                for (int level = 0; level < 9; level++) {
                    float[] goalStrengths = view.variable.strengths;
                    float goalStrength = goalStrengths[level];
                    float rowStrength = strengths[level];
                    float sum = (rowStrength * value) + goalStrength;
                    goalStrengths[level] = sum;
                    if (Math.abs(sum) < 1.0E-4f) {
                        view.variable.strengths[level] = 0.0f;
                    } else {
                        empty = false;
                    }
                }
                // Only when all nine levels ended at zero does the entry leave the goal, through
                // the row held by the view.
                if (empty) {
                    view.row.removeVariable(view.variable);
                }
            } else {
                // A variable not yet in the goal has its strengths overwritten rather than added
                // to, with tiny products zeroed, and then joins the goal through addVariable.
                while (true) {
                    if (strengthIndex >= 9) {
                        break;
                    }
                    float strength = strengths[strengthIndex];
                    if (strength != 0.0f) {
                        float scaled = strength * value;
                        if (Math.abs(scaled) < 1.0E-4f) {
                            scaled = 0.0f;
                        }
                        view.variable.strengths[strengthIndex] = scaled;
                    } else {
                        view.variable.strengths[strengthIndex] = 0.0f;
                    }
                    strengthIndex++;
                }
                addVariable(entryVariable);
            }
            this.constant = (row.constant * value) + this.constant;
        }
        // Last, the substituted variable itself leaves the goal. If it was never listed,
        // removeVariable changes nothing.
        removeVariable(var);
    }

    /**
     * Appends the variable, doubling the array when it is full. Appending in ascending id order
     * skips sorting. Only when the new id is lower than the previous last one is the whole list
     * copied into sortedVariables, sorted with SortComparator(6) and copied back.
     */
    public void addVariable(GoalVariable var) {
        int required = this.variableCount + 1;
        GoalVariable[] current = this.variables;
        if (required > current.length) {
            GoalVariable[] grown = Arrays.copyOf(current, current.length * 2);
            this.variables = grown;
            this.sortedVariables = Arrays.copyOf(grown, grown.length * 2);
        }
        GoalVariable[] all = this.variables;
        int index = this.variableCount;
        all[index] = var;
        int newCount = index + 1;
        this.variableCount = newCount;
        if (newCount > 1 && all[newCount - 2].id > var.id) {
            for (int i = 0; i < this.variableCount; i++) {
                this.sortedVariables[i] = this.variables[i];
            }
            Arrays.sort(this.sortedVariables, 0, this.variableCount, new SortComparator(6));
            for (int i = 0; i < this.variableCount; i++) {
                this.variables[i] = this.sortedVariables[i];
            }
        }
        // inGoal is the flag updateFromRow checks to choose between accumulating and overwriting
        // strengths.
        var.inGoal = true;
        var.addToRow(this);
    }

    /**
     * Matches by identity and shifts later entries left so the order is kept. The count drop and
     * the inGoal reset happen only when a match is found.
     */
    public void removeVariable(GoalVariable var) {
        for (int i = 0; i < this.variableCount; i++) {
            if (this.variables[i] == var) {
                int index = i;
                while (true) {
                    int count = this.variableCount;
                    if (index < count - 1) {
                        GoalVariable[] all = this.variables;
                        int next = index + 1;
                        all[index] = all[next];
                        index = next;
                    } else {
                        this.variableCount = count - 1;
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
        // Lists the constant, then each variable as rendered by the shared view.
        String text = " goal -> (" + this.constant + ") : ";
        for (int i = 0; i < this.variableCount; i++) {
            view.variable = this.variables[i];
            text = text + view + " ";
        }
        return text;
    }
}
