/*
 * Reports the class a value belongs to through getType.
 */
package app.core;

public interface TypeProvider {
    Class getType();
}
