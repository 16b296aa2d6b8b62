/*
 * Gives any implementing class the shared DefaultValues.INSTANCE under the constant name DEFAULTS.
 */
package app.core;

public interface DefaultsHolder2 {
    final DefaultValues DEFAULTS = DefaultValues.INSTANCE;
}
