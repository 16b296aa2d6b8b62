package app.core;

/** The type of the stores that follow a parent's setting (SettingsStore, the eye-protection reminder). */
public interface ParentCallback {
}
