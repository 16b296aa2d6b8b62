/*
 * Holds two public constant int tables, cardAttrs with nine entries and popupAttrs with six.
 */
package app.core;

public abstract class AttributeIds {
    public static final int[] cardAttrs = {2130968869, 2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130968877};
    public static final int[] popupAttrs = {2130969019, 2130969020, 2130969180, 2130969184, 2130969193, 2130969195};
}
