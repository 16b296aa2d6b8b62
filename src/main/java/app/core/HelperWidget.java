package app.core;

import java.util.Arrays;

/**
 * A helper widget of the layout solver (ConstraintLayout's HelperWidget): a widget that refers to
 * other widgets (a barrier's bounded widgets), kept in stack[0..stackSize).
 */
public abstract class HelperWidget extends ConstraintWidget {
    public ConstraintWidget[] stack = new ConstraintWidget[4];
    public int stackSize;

    public void add(ConstraintWidget node) {
        // Null and the widget itself are skipped. Duplicates are kept.
        if (node == this || node == null) {
            return;
        }
        // Capacity doubles when full: 4, 8, 16, and so on.
        if (stackSize + 1 > stack.length) {
            stack = Arrays.copyOf(stack, stack.length * 2);
        }
        stack[stackSize++] = node;
    }
}
