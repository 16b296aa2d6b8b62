package app.core;

import com.hzsoft.rwt.R;

/**
 * The attribute sets that the app's copies of library parsers read from XML.
 */
public final class Styleables {
    /** ConstraintLayout's CustomAttribute: attributeName, then the value in one of its types. */
    public static final int[] CUSTOM_ATTRIBUTE = R.styleable.CustomAttribute;

    private Styleables() {
    }
}
