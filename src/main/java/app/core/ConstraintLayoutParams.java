package app.core;

import android.view.ViewGroup;

/**
 * A child's layout params in a constraint layout (ConstraintLayout.LayoutParams): its size and
 * margins plus the constraints ConstraintSet applies. The stand-in ConstraintLayout solves no
 * constraints, so these are kept, not used for layout.
 */
public final class ConstraintLayoutParams extends ViewGroup.MarginLayoutParams {
    public int baselineToBaseline, bottomToBottom, bottomToTop, circleConstraint, circleRadius,
            editorAbsoluteX, editorAbsoluteY, endToEnd, endToStart, goneBottomMargin,
            goneEndMargin, goneStartMargin, goneTopMargin, guideBegin, guideEnd,
            horizontalChainStyle, leftToLeft, leftToRight, matchConstraintDefaultHeight,
            matchConstraintDefaultWidth, matchConstraintMaxHeight, matchConstraintMaxWidth,
            matchConstraintMinHeight, matchConstraintMinWidth, orientation, rightToLeft,
            rightToRight, startToEnd, startToStart, topToBottom, topToTop, verticalChainStyle;
    public float circleAngle, guidePercent, horizontalBias, horizontalWeight,
            matchConstraintPercentHeight, matchConstraintPercentWidth, verticalBias, verticalWeight;
    public boolean constrainedHeight, constrainedWidth;
    public String constraintTag, dimensionRatio;

    /** Whether the params describe a guideline (validate sets it). */
    public boolean isGuideline;

    public ConstraintLayoutParams(int width, int height) {
        // Only the size is set; every constraint int and float starts at 0, and every String at
        // null.
        super(width, height);
    }

    /** Works out what the values set above mean: a guideline has an orientation and a position. */
    public void validate() {
        // -1 marks a value as unset and must be stored explicitly. For example, orientation 1 with
        // guideBegin -1, guideEnd -1 and guidePercent 0.5 is a guideline, while orientation -1
        // never is.
        isGuideline = orientation != -1 && (guideBegin != -1 || guideEnd != -1 || guidePercent != -1.0F);
    }
}
