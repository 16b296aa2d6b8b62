package app.core;

/**
 * Helper for platform operations.
 *
 */
public abstract class PlatformHelper {
    public static final RandomSource impl;
    public PlatformHelper() {
    }

    public PlatformHelper(int i) {
    }

    static {
        Integer sdkVersion = BuildInfo.SDK_INT;
        // Below SDK 34, or when the level is unknown, RandomProvider is used; otherwise the
        // platform provider.
        impl = sdkVersion != null && sdkVersion.intValue() < 34 ? new RandomProvider() : new PlatformRandomProvider();
    }
}
