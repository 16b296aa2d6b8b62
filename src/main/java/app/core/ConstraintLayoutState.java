/*
 * Reads one constraint state entry from an XML parser's attributes: a layout reference plus width,
 * height, x and rotation dimensions. Attributes are matched by their position in
 * Styleables.variant. Any position other than 0 to 4 is logged and ignored.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.Xml;

public final  class ConstraintLayoutState {
    public float height;
    public float rotation;
    public float width;
    public float x;
    public int layoutId;
    /** The constraints loaded from the layout, or null when the entry names no layout. */
    public LayoutConstraintSet constraintSet;
    /**
     * Every dimension starts as NaN and layoutId as -1, so a caller can tell an attribute that was
     * absent from one that was set to zero.
     */
    public ConstraintLayoutState(Context context, XmlResourceParser parser) {
        this.width = Float.NaN;
         height = Float.NaN;
         rotation = Float.NaN;
         x = Float.NaN;
        this.layoutId = -1;
        TypedArray attributes = context.obtainStyledAttributes(Xml.asAttributeSet(parser), Styleables.variant);
        int indexCount = attributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = attributes.getIndex(i);
            if (index == 0) {
                int resourceId = attributes.getResourceId(index, this.layoutId);
                this.layoutId = resourceId;
                // The resource type name decides whether constraints are loaded. A reference to a
                // non-layout resource only records layoutId and leaves constraintSet null.
                String resourceTypeName = context.getResources().getResourceTypeName(resourceId);
                context.getResources().getResourceName(resourceId);
                if ("layout".equals(resourceTypeName)) {
                    this.constraintSet = new LayoutConstraintSet();
                    this.constraintSet.load(context, resourceId);
                }
            }
            else if (index == 1) {
                this.width = attributes.getDimension(index, this.width);
            }
            else if (index == 2) {
                this.height = attributes.getDimension(index, this.height);
            }
            else if (index == 3) {
                this.x = attributes.getDimension(index, this.x);
            }
            else if (index == 4) {
                this.rotation = attributes.getDimension(index, this.rotation);
            }
            else {
                Log.v("ConstraintLayoutStates", "Unknown tag");
            }
        }
        // The TypedArray must be recycled once the loop is done and must not be read afterwards.
        attributes.recycle();
    }
}
