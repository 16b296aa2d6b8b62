/*
 * Holds one typed custom attribute value and parses it from an XML element's styled attributes.
 * parseAttributes reads the CUSTOM_ATTRIBUTE styleable and keeps the last name and the last value
 * and type code it sees. When both a name and a value exist, it stores one TypedAttribute under
 * the capitalised name in the caller's map. setValue passes the type code through
 * ManagementUtils.ordinalOf to pick the receiving field, so the codes set in parseAttributes and
 * the cases in setValue must stay in step.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

public final class TypedAttribute {
    public int integerValue;
    public float floatValue;
    public int colorValue;
    public String stringValue;
    public boolean boolValue;
    /**
     * Type code as set by parseAttributes. setValue maps it to the field that receives a value,
     * and the other fields keep their defaults.
     */
    public int valueType;

    public TypedAttribute() {}

    /**
     * Takes only the type code from source. value must have the boxed type that code expects, or
     * setValue throws ClassCastException.
     */
    public TypedAttribute(TypedAttribute source, Object value) {
        this.valueType = source.valueType;
        setValue(value);
    }

    /**
     * Two pairs of cases share a field: 1 and 6 write floatValue, and 2 and 3 write colorValue. A
     * null value in a primitive case throws NullPointerException on unboxing, and an ordinal
     * outside 0..6 changes nothing.
     */
    public final void setValue(Object value) {
        switch (ManagementUtils.ordinalOf(this.valueType)) {
            case 0 -> integerValue = (Integer) value;
            case 1 -> floatValue = (Float) value;
            case 2, 3 -> colorValue = (Integer) value;
            case 4 -> stringValue = (String) value;
            case 5 -> boolValue = (Boolean) value;
            case 6 -> floatValue = (Float) value;
        }
    }

    public static void parseAttributes(
            Context context,
            XmlResourceParser parser,
            HashMap<String, TypedAttribute> customAttrs
    ) {
        TypedArray typedArray = context.obtainStyledAttributes(Xml.asAttributeSet(parser), Styleables.CUSTOM_ATTRIBUTE);
        int count = typedArray.getIndexCount();

        String attrName = null;
        Object attrValue = null;
        int attrType = 0;

        for (int i = 0; i < count; ++i) {
            int attr = typedArray.getIndex(i);

            // attr is the styleable index. When several value attributes appear, the last one read
            // sets both the value and the type.
            if (attr == 0) {
                attrName = typedArray.getString(attr);
                if (attrName != null && attrName.length() > 0) {
                    // Capitalises the first letter, e.g. "textSize" becomes "TextSize"; an empty
                    // name is left unchanged.
                    char[] chars = attrName.toCharArray();
                    chars[0] = Character.toUpperCase(chars[0]);
                    attrName = new String(chars);
                }
            } else if (attr == 1) {
                attrValue = typedArray.getBoolean(attr, false);
                attrType = 6;
            } else if (attr == 3) {
                attrValue = typedArray.getColor(attr, 0);
                attrType = 3;
            } else if (attr == 2) {
                attrValue = typedArray.getColor(attr, 0);
                attrType = 4;
            } else if (attr == 7) {
                attrValue = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        typedArray.getDimension(attr, 0),
                        context.getResources().getDisplayMetrics()
                );
                attrType = 7;
                continue;
            } else if (attr == 4) {
                attrValue = typedArray.getDimension(attr, 0);
                attrType = 7;
                continue;
            } else if (attr == 5) {
                attrValue = typedArray.getFloat(attr, Float.NaN);
                attrType = 2;
            } else if (attr == 6) {
                attrValue = typedArray.getInteger(attr, -1);
                attrType = 1;
            } else if (attr == 8) {
                attrValue = typedArray.getString(attr);
                attrType = 5;
            }
        }
        // Nothing is stored without both a name and a value, e.g. when the string attribute read
        // last was null. An existing entry under the same name is replaced.
        if (attrName != null && attrValue != null) {
            TypedAttribute attribute = new TypedAttribute();
            attribute.valueType = attrType;
            attribute.setValue(attrValue);
            customAttrs.put(attrName, attribute);
        }
        typedArray.recycle();
    }
}
