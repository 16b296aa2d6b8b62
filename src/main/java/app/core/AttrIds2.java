/*
 * Holds two public static int arrays, attrSet and styleableSet, of fixed numeric identifiers for
 * other code to read.
 */
package app.core;

public abstract class AttrIds2 {
    public static final int[] attrSet = {
            2130969059,
            2130969377
    };
    public static final int[] styleableSet = {
            16842931,
            2130969071,
            2130969072,
            2130969073,
            2130969118,
            2130969127,
            2130969128
    };
}
