package app.core;

/**
 * A foreground app as usage events or the accessibility service report it: package and activity
 * class.
 */
public final class ForegroundAppInfo {
    public final String packageName;
    public final String className;

    /**
     * Both fields are final and set once at construction.
     */
    public ForegroundAppInfo(String packageName, String className) {
        this.packageName = packageName;
        this.className = className;
    }
}
