/*
 * Exposes one DatabaseHolder per process, built on the first getInstance call by the
 * SharedInitializer.DATABASE_HOLDER initializer through a Kotlin lazy and cast on each return.
 */
package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

import rikka.shizuku.SharedInitializer;

/* Database Holder */
public final class AppDatabaseHolder {
    public static final AppDatabaseHolder INSTANCE;
    public static final Lazy lazy;
    static {
        AppDatabaseHolder appDatabaseHolder = new AppDatabaseHolder();
        INSTANCE = appDatabaseHolder;
        lazy = LazyKt.lazy(SharedInitializer.DATABASE_HOLDER);
    }

    public static DatabaseHolder getInstance() {
        return (DatabaseHolder) lazy.getValue();
    }
}
