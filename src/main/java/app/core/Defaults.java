/*
 * Holds the shared default Policy and Config, taken from their DEFAULT constants, for static
 * access.
 */
package app.core;

public abstract class Defaults {
    public static final Policy defaultPolicy = Policy.DEFAULT;
    public static final Config defaultConfig = Config.DEFAULT;
}
