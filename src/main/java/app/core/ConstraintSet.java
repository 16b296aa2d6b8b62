/*
 * Holds the constraint description of one view, with an id, in four parts: visibility and alpha,
 * motion, layout rules and transform, plus a tag map. The constructor fills every part with
 * defaults. applyToLayoutParams writes the layout part onto a ConstraintLayoutParams. clone builds
 * an independent copy by starting from fresh defaults and copying each field over. The parts are
 * created once and held in final fields, so callers change them in place rather than replacing
 * them.
 */
package app.core;

import java.util.Arrays;
import java.util.HashMap;

public final class ConstraintSet {
    /**
     * Copied by clone but not written by applyToLayoutParams; the constructor leaves it at Java's
     * default of 0.
     */
    public int id;
    public final PropertySet propertySet;
    public final Motion motion;
    public final Layout layout;
    /**
     * Starts as an empty map. clone does not copy its entries, so a copy always begins with an
     * empty map of its own.
     */
    public HashMap tags;
    public final Transform transform;

    /**
     * Builds each part locally, sets its defaults, then stores it in the matching final field.
     * Reference ids, margins, size limits and guide positions start at -1, biases start at 0.5,
     * and scales and percents start at 1.
     */
    public ConstraintSet() {
        PropertySet properties = new PropertySet();
        properties.visibility = 0;
        properties.visibilityMode = 0;
        properties.alpha = 1.0F;
        // progress starts as NaN. Any == comparison with NaN is false, so code that tests for it
        // must use Float.isNaN; the same holds for motionStagger, pathRotate and the pivots.
        properties.progress = Float.NaN;
        this.propertySet = properties;
        Motion motionData = new Motion();
        motionData.animateRelativeTo = -1;
        motionData.pathMotionArc = -1;
        motionData.motionStagger = Float.NaN;
        motionData.pathRotate = Float.NaN;
        this.motion = motionData;
        Layout layoutData = new Layout();
        layoutData.isGuideline = false;
        // guideBegin, guideEnd and guidePercent all start at -1, and applyToLayoutParams copies
        // all three unchanged.
        layoutData.guideBegin = -1;
        layoutData.guideEnd = -1;
        layoutData.guidePercent = -1.0F;
        layoutData.leftToLeft = -1;
        layoutData.leftToRight = -1;
        layoutData.rightToLeft = -1;
        layoutData.rightToRight = -1;
        layoutData.topToTop = -1;
        layoutData.topToBottom = -1;
        layoutData.bottomToTop = -1;
        layoutData.bottomToBottom = -1;
        layoutData.baselineToBaseline = -1;
        layoutData.startToEnd = -1;
        layoutData.startToStart = -1;
        layoutData.endToStart = -1;
        layoutData.endToEnd = -1;
        // 0.5 places the view halfway along each bias range of 0 to 1.
        layoutData.horizontalBias = 0.5F;
        layoutData.verticalBias = 0.5F;
        layoutData.dimensionRatio = null;
        layoutData.circleConstraint = -1;
        layoutData.circleRadius = 0;
        layoutData.circleAngle = 0.0F;
        layoutData.editorAbsoluteX = -1;
        layoutData.editorAbsoluteY = -1;
        layoutData.orientation = -1;
        layoutData.leftMargin = -1;
        layoutData.rightMargin = -1;
        layoutData.topMargin = -1;
        layoutData.bottomMargin = -1;
        layoutData.endMargin = -1;
        layoutData.startMargin = -1;
        layoutData.goneLeftMargin = -1;
        layoutData.goneTopMargin = -1;
        layoutData.goneRightMargin = -1;
        layoutData.goneBottomMargin = -1;
        layoutData.goneEndMargin = -1;
        layoutData.goneStartMargin = -1;
        layoutData.verticalWeight = -1.0F;
        layoutData.horizontalWeight = -1.0F;
        layoutData.horizontalChainStyle = 0;
        layoutData.verticalChainStyle = 0;
        layoutData.widthDefault = 0;
        layoutData.heightDefault = 0;
        layoutData.widthMax = -1;
        layoutData.heightMax = -1;
        layoutData.widthMin = -1;
        layoutData.heightMin = -1;
        // 1.0 is 100 percent. applyToLayoutParams copies these into matchConstraintPercentWidth
        // and matchConstraintPercentHeight.
        layoutData.widthPercent = 1.0F;
        layoutData.heightPercent = 1.0F;
        layoutData.barrierDirection = -1;
        layoutData.barrierMargin = 0;
        layoutData.helperType = -1;
        layoutData.constrainedWidth = false;
        layoutData.constrainedHeight = false;
        // barrierAllowsGoneWidgets is the only boolean in this constructor that defaults to true.
        layoutData.barrierAllowsGoneWidgets = true;
        this.layout = layoutData;
        Transform transformData = new Transform();
        transformData.rotation = 0.0F;
        transformData.rotationX = 0.0F;
        transformData.rotationY = 0.0F;
        // Scales default to 1, while rotations and translations default to 0, so the transform
        // starts as the identity.
        transformData.scaleX = 1.0F;
        transformData.scaleY = 1.0F;
        transformData.pivotX = Float.NaN;
        transformData.pivotY = Float.NaN;
        transformData.translationX = 0.0F;
        transformData.translationY = 0.0F;
        transformData.translationZ = 0.0F;
        transformData.applyElevation = false;
        transformData.elevation = 0.0F;
        this.transform = transformData;
        this.tags = new HashMap();
    }

    /**
     * Copies the layout part onto params one field at a time. The width and height defaults,
     * maxima, minima and percents are renamed on the way into the matchConstraint fields.
     * isGuideline, the gone left and right margins, the barrier fields, helperType and the
     * reference ids are not written here.
     */
    public final void applyToLayoutParams(ConstraintLayoutParams params) {
        Layout layout = this.layout;
        params.leftToLeft = layout.leftToLeft;
        params.leftToRight = layout.leftToRight;
        params.rightToLeft = layout.rightToLeft;
        params.rightToRight = layout.rightToRight;
        params.topToTop = layout.topToTop;
        params.topToBottom = layout.topToBottom;
        params.bottomToTop = layout.bottomToTop;
        params.bottomToBottom = layout.bottomToBottom;
        params.baselineToBaseline = layout.baselineToBaseline;
        params.startToEnd = layout.startToEnd;
        params.startToStart = layout.startToStart;
        params.endToStart = layout.endToStart;
        params.endToEnd = layout.endToEnd;
        params.leftMargin = layout.leftMargin;
        params.rightMargin = layout.rightMargin;
        params.topMargin = layout.topMargin;
        params.bottomMargin = layout.bottomMargin;
        params.goneStartMargin = layout.goneStartMargin;
        params.goneEndMargin = layout.goneEndMargin;
        params.goneTopMargin = layout.goneTopMargin;
        params.goneBottomMargin = layout.goneBottomMargin;
        params.horizontalBias = layout.horizontalBias;
        params.verticalBias = layout.verticalBias;
        params.circleConstraint = layout.circleConstraint;
        params.circleRadius = layout.circleRadius;
        params.circleAngle = layout.circleAngle;
        params.dimensionRatio = layout.dimensionRatio;
        params.editorAbsoluteX = layout.editorAbsoluteX;
        params.editorAbsoluteY = layout.editorAbsoluteY;
        params.verticalWeight = layout.verticalWeight;
        params.horizontalWeight = layout.horizontalWeight;
        params.verticalChainStyle = layout.verticalChainStyle;
        params.horizontalChainStyle = layout.horizontalChainStyle;
        params.constrainedWidth = layout.constrainedWidth;
        params.constrainedHeight = layout.constrainedHeight;
        params.matchConstraintDefaultWidth = layout.widthDefault;
        params.matchConstraintDefaultHeight = layout.heightDefault;
        params.matchConstraintMaxWidth = layout.widthMax;
        params.matchConstraintMaxHeight = layout.heightMax;
        params.matchConstraintMinWidth = layout.widthMin;
        params.matchConstraintMinHeight = layout.heightMin;
        params.matchConstraintPercentWidth = layout.widthPercent;
        params.matchConstraintPercentHeight = layout.heightPercent;
        params.orientation = layout.orientation;
        params.guidePercent = layout.guidePercent;
        params.guideBegin = layout.guideBegin;
        params.guideEnd = layout.guideEnd;
        // width and height are copied as they stand; this class's constructor gives them no
        // default of its own.
        params.width = layout.width;
        params.height = layout.height;
        String constraintTag = layout.constraintTag;
        // A null tag leaves any tag already on params in place instead of clearing it.
        if (constraintTag != null) {
            params.constraintTag = constraintTag;
        }

        // Start and end margins go through the setters after the left and right margins are in
        // place. validate runs last so that it sees every value written above.
        params.setMarginStart(this.layout.startMargin);
        params.setMarginEnd(this.layout.endMargin);
        params.validate();
    }

    @Override
    public final Object clone() {
        // Starting from a fresh set means any field not copied below keeps its constructor default
        // rather than the source value; tags is one such field.
        ConstraintSet copy = new ConstraintSet();
        Layout layout = copy.layout;
        Layout source = this.layout;
        layout.isGuideline = source.isGuideline;
        layout.width = source.width;
        layout.height = source.height;
        layout.guideBegin = source.guideBegin;
        layout.guideEnd = source.guideEnd;
        layout.guidePercent = source.guidePercent;
        layout.leftToLeft = source.leftToLeft;
        layout.leftToRight = source.leftToRight;
        layout.rightToLeft = source.rightToLeft;
        layout.rightToRight = source.rightToRight;
        layout.topToTop = source.topToTop;
        layout.topToBottom = source.topToBottom;
        layout.bottomToTop = source.bottomToTop;
        layout.bottomToBottom = source.bottomToBottom;
        layout.baselineToBaseline = source.baselineToBaseline;
        layout.startToEnd = source.startToEnd;
        layout.startToStart = source.startToStart;
        layout.endToStart = source.endToStart;
        layout.endToEnd = source.endToEnd;
        layout.horizontalBias = source.horizontalBias;
        layout.verticalBias = source.verticalBias;
        layout.dimensionRatio = source.dimensionRatio;
        layout.circleConstraint = source.circleConstraint;
        layout.circleRadius = source.circleRadius;
        layout.circleAngle = source.circleAngle;
        layout.editorAbsoluteX = source.editorAbsoluteX;
        layout.editorAbsoluteY = source.editorAbsoluteY;
        layout.orientation = source.orientation;
        layout.leftMargin = source.leftMargin;
        layout.rightMargin = source.rightMargin;
        layout.topMargin = source.topMargin;
        layout.bottomMargin = source.bottomMargin;
        layout.endMargin = source.endMargin;
        layout.startMargin = source.startMargin;
        layout.goneLeftMargin = source.goneLeftMargin;
        layout.goneTopMargin = source.goneTopMargin;
        layout.goneRightMargin = source.goneRightMargin;
        layout.goneBottomMargin = source.goneBottomMargin;
        layout.goneEndMargin = source.goneEndMargin;
        layout.goneStartMargin = source.goneStartMargin;
        layout.verticalWeight = source.verticalWeight;
        layout.horizontalWeight = source.horizontalWeight;
        layout.horizontalChainStyle = source.horizontalChainStyle;
        layout.verticalChainStyle = source.verticalChainStyle;
        layout.widthDefault = source.widthDefault;
        layout.heightDefault = source.heightDefault;
        layout.widthMax = source.widthMax;
        layout.heightMax = source.heightMax;
        layout.widthMin = source.widthMin;
        layout.heightMin = source.heightMin;
        layout.widthPercent = source.widthPercent;
        layout.heightPercent = source.heightPercent;
        layout.barrierDirection = source.barrierDirection;
        layout.barrierMargin = source.barrierMargin;
        layout.helperType = source.helperType;
        layout.constraintTag = source.constraintTag;
        // The array is copied so that a change to one set's ids leaves the other's alone. With
        // source ids {4, 9}, setting the copy's first entry to 5 gives {5, 9} in the copy while
        // the source keeps {4, 9}. A null array stays null.
        int[] referenceIds = source.referenceIds;
        if (referenceIds != null) {
            layout.referenceIds = Arrays.copyOf(referenceIds, referenceIds.length);
        } else {
            layout.referenceIds = null;
        }

        // Strings such as referenceIdString, constraintTag and dimensionRatio are shared by
        // reference, and strings cannot be changed.
        layout.referenceIdString = source.referenceIdString;
        layout.constrainedWidth = source.constrainedWidth;
        layout.constrainedHeight = source.constrainedHeight;
        layout.barrierAllowsGoneWidgets = source.barrierAllowsGoneWidgets;
        Motion motion = copy.motion;
        Motion sourceMotion = this.motion;
        motion.animateRelativeTo = sourceMotion.animateRelativeTo;
        motion.pathMotionArc = sourceMotion.pathMotionArc;
        motion.pathRotate = sourceMotion.pathRotate;
        motion.motionStagger = sourceMotion.motionStagger;
        PropertySet sourceProperties = this.propertySet;
        PropertySet properties = copy.propertySet;
        properties.visibility = sourceProperties.visibility;
        properties.alpha = sourceProperties.alpha;
        properties.progress = sourceProperties.progress;
        properties.visibilityMode = sourceProperties.visibilityMode;
        Transform transform = copy.transform;
        Transform sourceTransform = this.transform;
        transform.rotation = sourceTransform.rotation;
        transform.rotationX = sourceTransform.rotationX;
        transform.rotationY = sourceTransform.rotationY;
        transform.scaleX = sourceTransform.scaleX;
        transform.scaleY = sourceTransform.scaleY;
        transform.pivotX = sourceTransform.pivotX;
        transform.pivotY = sourceTransform.pivotY;
        transform.translationX = sourceTransform.translationX;
        transform.translationY = sourceTransform.translationY;
        transform.translationZ = sourceTransform.translationZ;
        transform.applyElevation = sourceTransform.applyElevation;
        transform.elevation = sourceTransform.elevation;
        // The id is copied last; otherwise the copy keeps id 0 from the constructor.
        copy.id = this.id;
        return copy;
    }
}
