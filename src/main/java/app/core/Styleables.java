package app.core;

import com.hzsoft.rwt.R;

/**
 * The attribute sets that the app's copies of library parsers read from XML.
 */
public final class Styleables {
    /** ConstraintLayout's CustomAttribute: attributeName, then the value in one of its types. */
    public static final int[] CUSTOM_ATTRIBUTE = R.styleable.CustomAttribute;

    /**
     * ConstraintLayout's Variant: constraints (the layout), then region_heightLessThan,
     * region_heightMoreThan, region_widthLessThan, region_widthMoreThan.
     */
    public static final int[] variant = R.styleable.Variant;

    private Styleables() {
    }
}
