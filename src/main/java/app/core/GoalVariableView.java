package app.core;

/**
 * A goal row's view of one of its variables (ConstraintLayout's GoalVariableAccessor): which
 * variable, in which row, printed as its nine strengths.
 */
public final class GoalVariableView {
    public GoalVariable variable;
    public final PriorityGoalRow row;

    public GoalVariableView(PriorityGoalRow row) {
        this.row = row;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("[ ");
        // With no variable set, the output is "[ ] null".
        if (variable != null) {
            for (int i = 0; i < 9; i++) {
                result.append(variable.strengths[i]).append(' ');
            }
        }
        // With a variable set, the nine weights come first, then the variable itself.
        return result.append("] ").append(variable).toString();
    }
}
