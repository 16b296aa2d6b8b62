package app.core;

/** PermissionManager's companion object (PowerInitStep reads it before the manager). */
public final class CoreDefaults {
    /**
     * Made at class load. The private constructor keeps it the only instance.
     */
    public static final CoreDefaults DEFAULT_INSTANCE = new CoreDefaults();

    private CoreDefaults() {
    }
}
