/*
 * Turns a barrier widget into solver constraints by placing one of its sides against the same side
 * of the widgets held in its stack. Each of its anchors first gets a solver variable. A first pass
 * over the stack picks how strongly the barrier is pulled toward the widgets. A second pass adds
 * one inequality row and one equality per included widget. Last, the anchor opposite the barrier
 * side is fixed to it and weakly held against the parent's edges.
 */
package app.core;

/**
 * Reads the stack, stackSize, anchors and parent of HelperWidget, and the dimension behaviours and
 * anchors of every stacked widget it includes.
 */
public final class BarrierHelper extends HelperWidget {
    /**
     * Gap between the barrier and each widget; it enters both the inequality row and the equality,
     * with different signs for left/top, as the worked numbers below show.
     */
    public int margin;
    /**
     * Index into anchors: 0 is left, 1 right, 2 top, 3 bottom. Any other value leaves the barrier
     * with anchor variables but no constraints.
     */
    public int side;
    /**
     * When true, widgets whose isVisible() is false are still constrained and can still set
     * hasMatchedNode.
     */
    public boolean includeAll;

    @Override
    public final void applyConstraints(LinearSystem linearSystem) {
        // The slots are filled in the order left, top, right, bottom but at indices 0, 2, 1, 3, so
        // side 1 is right and side 2 is top; every side check below relies on this mapping.
        Anchor[] sideAnchors = this.anchors;
        sideAnchors[0] = this.left;
        sideAnchors[2] = this.top;
        sideAnchors[1] = this.right;
        sideAnchors[3] = this.bottom;
        for (int i = 0; i < sideAnchors.length; i++) {
            Anchor anchor = sideAnchors[i];
            // Every entry in the anchors array gets a variable before the side is checked, so even
            // an out-of-range side leaves each anchor with one.
            anchor.solverVariable = linearSystem.createObjectVariable(anchor);
        }
        int barrierSide = this.side;
        if (barrierSide < 0 || barrierSide >= 4) {
            return;
        }
        Anchor barrierAnchor = sideAnchors[barrierSide];

        // keep going while index < stackSize
        boolean hasMatchedNode = false;
        int index = 0;
        while (true) {
            if (index >= this.stackSize) {
                break;
            }
            ConstraintWidget abstractJsonNode = this.stack[index];

            // skip invisible if !includeAll
            if (this.includeAll || abstractJsonNode.isVisible()) {
                int behaviorH = abstractJsonNode.dimensionBehaviours[0];
                int behaviorV = abstractJsonNode.dimensionBehaviours[1];

                // a MATCH_CONSTRAINT node that is connected on both sides along the barrier's axis
                boolean matchBarrierAsWrap = false;
                if (barrierSide == 0 || barrierSide == 1) {
                    matchBarrierAsWrap =
                            behaviorH == MATCH_CONSTRAINT &&
                                    abstractJsonNode.left.target != null && abstractJsonNode.right.target != null;
                } else if (barrierSide == 2 || barrierSide == 3) {
                    matchBarrierAsWrap =
                            behaviorV == MATCH_CONSTRAINT &&
                                    abstractJsonNode.top.target != null && abstractJsonNode.bottom.target != null;
                }

                // One stretching widget with both ends attached is enough to lower the strength,
                // so the scan stops instead of checking the rest.
                if (matchBarrierAsWrap) {
                    hasMatchedNode = true;
                    break;
                }
            }
            index++;
        }

        boolean horizontalConnected = this.left.isConnected() || this.right.isConnected();
        boolean verticalConnected = this.top.isConnected() || this.bottom.isConnected();

        // Strength 5 needs both no matched widget and the barrier's own anchors connected on its
        // axis. Example: side 1 with left.isConnected() true and no match gives 5; the same with
        // one matched widget gives 4.
        boolean useStrongerStrength = !hasMatchedNode
                && ((barrierSide == 0 && horizontalConnected)
                || (barrierSide == 2 && verticalConnected)
                || (barrierSide == 1 && horizontalConnected)
                || (barrierSide == 3 && verticalConnected));
        int strength = useStrongerStrength ? 5 : 4;

        for (int nodeIndex = 0; nodeIndex < this.stackSize; nodeIndex++) {
            ConstraintWidget node = this.stack[nodeIndex];
            if (this.includeAll || node.isVisible()) {
                // The widget's anchor on the barrier's side gets a fresh variable that replaces
                // whatever it held, so each included widget is re-registered on every call.
                SolverVariable nodeVariable = linearSystem.createObjectVariable(node.anchors[barrierSide]);
                Anchor[] nodeAnchors = node.anchors;

                nodeAnchors[barrierSide].solverVariable = nodeVariable;
                Anchor connectedAnchor = nodeAnchors[barrierSide].target;
                // The widget's own anchor margin counts only when that anchor targets an anchor
                // owned by this barrier. Example: margin 8 and a widget anchor targeting the
                // barrier with margin 4 gives nodeMargin 4; a target elsewhere gives 0.
                int nodeMargin = (connectedAnchor != null && connectedAnchor.owner == this)
                        ? (nodeAnchors[barrierSide].margin)
                        : 0;

                // Left and top get a lower-than row with offset margin − nodeMargin, right and
                // bottom a greater-than row with margin + nodeMargin. With 8 and 4 that is 4 or
                // 12. Each row gets its own extra variable with strength 0.
                if (barrierSide == 0 || barrierSide == 2) {
                    SolverRow row = linearSystem.createRow();
                    SolverVariable extraVariable = linearSystem.createExtraVariable();
                    extraVariable.strength = 0;
                    row.createRowLowerThan(
                            barrierAnchor.solverVariable,
                            nodeVariable,
                            extraVariable,
                            this.margin - nodeMargin
                    );
                    linearSystem.addConstraint(row);
                } else {
                    SolverRow row = linearSystem.createRow();
                    SolverVariable extraVariable = linearSystem.createExtraVariable();
                    extraVariable.strength = 0;
                    row.createRowGreaterThan(
                            barrierAnchor.solverVariable,
                            nodeVariable,
                            extraVariable,
                            this.margin + nodeMargin
                    );
                    linearSystem.addConstraint(row);
                }
                // Besides the row, an equality with offset margin + nodeMargin (12 in the example,
                // on every side) links the barrier to the widget at the strength chosen above, 4
                // or 5.
                linearSystem.addEquality(
                        barrierAnchor.solverVariable,
                        nodeVariable,
                        (this.margin + nodeMargin),
                        strength
                );
            }
        }

        // ties the barrier's opposite anchor to it and keeps it within the parent
        if (barrierSide == 0) {
            // The fixed strength binds the opposite anchor to the barrier side; the equalities to
            // the parent's edges are weaker.
            linearSystem.addEquality(this.right.solverVariable, this.left.solverVariable, 0, LinearSystem.STRENGTH_FIXED);
            // For side 0 the barrier is held toward the parent's right edge at strength 4 and its
            // left edge at strength 0.
            linearSystem.addEquality(this.left.solverVariable, this.parent.right.solverVariable, 0, 4);
            linearSystem.addEquality(this.left.solverVariable, this.parent.left.solverVariable, 0, 0);
        } else if (barrierSide == 1) {
            // Right side mirrors the left: the left anchor is fixed to the right one, then held
            // toward the parent's left edge at 4 and its right edge at 0.
            linearSystem.addEquality(this.left.solverVariable, this.right.solverVariable, 0, LinearSystem.STRENGTH_FIXED);
            linearSystem.addEquality(this.left.solverVariable, this.parent.left.solverVariable, 0, 4);
            linearSystem.addEquality(this.left.solverVariable, this.parent.right.solverVariable, 0, 0);
        } else if (barrierSide == 2) {
            linearSystem.addEquality(this.bottom.solverVariable, this.top.solverVariable, 0, LinearSystem.STRENGTH_FIXED);
            linearSystem.addEquality(this.top.solverVariable, this.parent.bottom.solverVariable, 0, 4);
            linearSystem.addEquality(this.top.solverVariable, this.parent.top.solverVariable, 0, 0);
        } else if (barrierSide == 3) {
            linearSystem.addEquality(this.top.solverVariable, this.bottom.solverVariable, 0, LinearSystem.STRENGTH_FIXED);
            linearSystem.addEquality(this.top.solverVariable, this.parent.top.solverVariable, 0, 4);
            linearSystem.addEquality(this.top.solverVariable, this.parent.bottom.solverVariable, 0, 0);
        }
    }

    @Override
    public final boolean allowsConnection() {
        return true;
    }

    @Override
    public final String toString() {
        // The label from appendLabel is followed by the debugName of each of the first stackSize
        // widgets, separated by ", ", then closed with "}".
        String text = ManagementUtils.appendLabel(new StringBuilder("[Barrier] "), this.debugName, " {");
        for (int i = 0; i < this.stackSize; i++) {
            ConstraintWidget abstractJsonNode = this.stack[i];
            if (i > 0) {
                text = TextFormat.concat(text, ", ");
            }
            text = ManagementUtils.newBuilder(text).append(abstractJsonNode.debugName).toString();
        }
        return TextFormat.concat(text, "}");
    }
}
