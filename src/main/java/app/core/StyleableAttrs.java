/*
 * Holds one shared table of attribute ids for a styleable.
 */
package app.core;

public abstract class StyleableAttrs {

    // Attribute ids of a styleable
    public static final int[] attrIds = {16843071, 16843072, 2130968710, 2130968711, 2130968712, 2130968714, 2130968715,
            2130968716, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802};
}
