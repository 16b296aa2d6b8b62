package app.core;

/**
 * The layout part of one view's constraints (ConstraintLayout's ConstraintSet.Layout): its size,
 * anchor ids, margins, biases, chain and match-constraint settings, guideline and barrier
 * settings. ConstraintSet gives the defaults (-1: not set).
 */
public final class Layout {
    /**
     * The fields have no initializers, so every int starts at 0 and not at the unset value -1.
     * Until ConstraintSet assigns them, 0 cannot be told apart from unset.
     */
    public int barrierDirection, barrierMargin, baselineToBaseline, bottomMargin, bottomToBottom,
            bottomToTop, circleConstraint, circleRadius, editorAbsoluteX, editorAbsoluteY,
            endMargin, endToEnd, endToStart, goneBottomMargin, goneEndMargin, goneLeftMargin,
            goneRightMargin, goneStartMargin, goneTopMargin, guideBegin, guideEnd, height,
            heightDefault, heightMax, heightMin, helperType, horizontalChainStyle, leftMargin,
            leftToLeft, leftToRight, orientation, rightMargin, rightToLeft, rightToRight,
            startMargin, startToEnd, startToStart, topMargin, topToBottom, topToTop,
            verticalChainStyle, width, widthDefault, widthMax, widthMin;
    public float circleAngle, guidePercent, heightPercent, horizontalBias, horizontalWeight,
            verticalBias, verticalWeight, widthPercent;
    public boolean barrierAllowsGoneWidgets, constrainedHeight, constrainedWidth, isGuideline;
    public String constraintTag, dimensionRatio, referenceIdString;
    /**
     * This array stays null until it is assigned.
     */
    public int[] referenceIds;
}
