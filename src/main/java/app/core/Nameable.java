package app.core;

/**
 * Something that carries a name (NameHolder); declares no member itself.
 */
public interface Nameable {
}
