package app.core;

/* Database Holder */
public final class AppDatabaseHolder {
    /**
     * The holder is created in the static initializer. The database holder itself is only built on
     * the first getInstance call.
     */
    public static final AppDatabaseHolder INSTANCE;
    public static final LazyValue lazy;
    static {
        AppDatabaseHolder appDatabaseHolder = new AppDatabaseHolder();
        INSTANCE = appDatabaseHolder;
        LazyInitializer initializer = LazyInitializer.DATABASE_HOLDER;
        lazy = new LazyValue(initializer);
    }

    public static DatabaseHolder getInstance() {
        return (DatabaseHolder) lazy.getValue();
    }
}
