package app.core;

/** The type of the builders of the app records uploaded to the parent's server (InstalledAppBuilder). */
public interface AppBuilder {
}
