/*
 * Picks the random source once, when the class loads: RandomProvider below Android 14 (API 34),
 * and the thread-local platform random from then on.
 */
package app.core;

import android.os.Build;

import kotlin.random.AbstractPlatformRandom;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

/**
 * Helper for platform operations.
 *
 */
public abstract class PlatformHelper {
    public static final AbstractPlatformRandom impl;
    public PlatformHelper() {
    }

    public PlatformHelper(int i) {
    }

    static {
        Integer sdkVersion = Build.VERSION.SDK_INT;
        impl = sdkVersion != null && sdkVersion.intValue() < Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? new RandomProvider() : new PlatformThreadLocalRandom();
    }
}
