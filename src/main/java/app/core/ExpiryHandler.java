package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import rikka.shizuku.SharedInitializer;

/**
 * Holds the one licence reminder (LicenseExpiryReminder, built from the saved licence by the
 * shared initialiser, SharedInitializer id 5); push type 32 hands it the service life.
 */
public final class ExpiryHandler {
    public static final Lazy lazyReminder = LazyKt.lazy(SharedInitializer.g);
}
