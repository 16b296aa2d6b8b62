/*
 * Declares a value holder that returns its current value and can be reset.
 */
package app.core;

public interface ResettableValue {
    Object getValue();
    void reset();
}
