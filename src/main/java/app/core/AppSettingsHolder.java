package app.core;

/**
 * Gives the parent's app settings as stored now (AppSettings reads them on each getValue()).
 */
public final class AppSettingsHolder {
    public static final AppSettingsHolder instance = new AppSettingsHolder();

    private AppSettingsHolder() {
    }

    public AppSettings getValue() {
        // Reads the store anew on each call; keep the result to avoid repeated reads.
        return new AppSettings();
    }
}
