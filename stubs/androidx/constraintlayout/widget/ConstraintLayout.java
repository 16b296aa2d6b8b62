// Stand-in for AndroidX ConstraintLayout (androidx.constraintlayout), which cannot be had here. It
// solves no constraints: it is a LinearLayout that lays its children out one after the other,
// vertically unless the layout XML gives android:orientation, with the framework's
// LinearLayout attributes (gravity, layout_weight, margins).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConstraintLayout extends LinearLayout {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }
}
