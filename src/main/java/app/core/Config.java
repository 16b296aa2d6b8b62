package app.core;

/** A configuration value of unknown use; Defaults hands out its shared default. No member is read. */
public final class Config {
    public static final Config DEFAULT = new Config();
}
