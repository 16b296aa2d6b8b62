/*
 * Mutable holder for a single name, which is null until set.
 */
package app.core;

public final class NameHolder implements Nameable {
    public String name;
}
