package app.core;

/** The companion of the limited-time controller holder (ServiceCheckHolder), read before it is. */
public final class ServiceCheckStarter {
    /**
     * This is the only instance; the private constructor keeps any other from being made.
     */
    public static final ServiceCheckStarter INSTANCE = new ServiceCheckStarter();

    private ServiceCheckStarter() {
    }
}
