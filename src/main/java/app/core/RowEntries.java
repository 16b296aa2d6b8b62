package app.core;

import java.util.ArrayList;

/** The variables of one solver row with their coefficients (ConstraintLayout's ArrayRow variables). */
public class RowEntries {
    /**
     * These are parallel lists: the coefficient of variables.get(i) is values.get(i). Every change
     * keeps both lists the same length and order. A variable appears at most once, because put
     * replaces an existing coefficient.
     */
    private final ArrayList<GoalVariable> variables = new ArrayList<>();
    private final ArrayList<Float> values = new ArrayList<>();

    public int size() {
        return variables.size();
    }

    public GoalVariable variableAt(int index) {
        return variables.get(index);
    }

    public float valueAt(int index) {
        return values.get(index);
    }

    /** Removes the variable and gives its coefficient; 0 when the row lacks it. */
    public float remove(GoalVariable variable) {
        int index = variables.indexOf(variable);
        if (index < 0) {
            return 0f;
        }
        // Both lists drop the same index, so the pairs stay aligned. The removed Float is unboxed
        // as the result.
        variables.remove(index);
        return values.remove(index);
    }

    /** Adds to the variable's coefficient, adding the variable when the row lacks it. */
    public void add(GoalVariable variable, float value) {
        int index = variables.indexOf(variable);
        // Example: a coefficient of 2 plus 3 stores 5, while a variable the row lacks stores just
        // 3.
        put(variable, index >= 0 ? values.get(index) + value : value);
    }

    /** Sets the variable's coefficient, adding the variable when the row lacks it. */
    public void put(GoalVariable variable, float value) {
        int index = variables.indexOf(variable);
        if (index >= 0) {
            values.set(index, value);
        } else {
            variables.add(variable);
            values.add(value);
        }
    }
}
