package app.core;

/** The shared set of default values that DefaultsHolder2 names. No member is read. */
public final class DefaultValues {
    /**
     * Made at class load. The private constructor keeps it the only instance.
     */
    public static final DefaultValues INSTANCE = new DefaultValues();

    private DefaultValues() {
    }
}
