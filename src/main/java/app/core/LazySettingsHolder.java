package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the one eye-protection store (SettingsStore), made on first use; push type 20 hands it
 * the parent's reminder state and time.
 */
public final class LazySettingsHolder {
    private static final Lazy settings = LazyKt.lazy(() -> new SettingsStore());

    public static SettingsStore getSettings() {
        // The lazy is synchronized, so every caller gets the same SettingsStore.
        return (SettingsStore) settings.getValue();
    }
}
