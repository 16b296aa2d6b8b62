package app.core;

public final class SharedSchedulers {
    public static final SharedSchedulers INSTANCE = new SharedSchedulers();
    /**
     * Holds ModuleFactory's scheduler in a LazyValue shared by all users.
     */
    public static final LazyValue scheduler;

    static {
        ModuleFactory factory = ModuleFactory.INSTANCE;
        scheduler = new LazyValue(factory);
    }
}
