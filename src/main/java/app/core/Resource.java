package app.core;

/**
 * A loaded image resource.
 */
public interface Resource {
}
