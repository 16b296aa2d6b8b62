package rikka.shizuku;

/** Holds the one Retrofit service factory. */
public final class ServiceFactoryHolder {
    /**
     * Created when the class is first loaded and shared by every caller.
     */
    public static final ServiceFactory factory = new ServiceFactory();

    /**
     * Not instantiable; use the static field.
     */
    private ServiceFactoryHolder() {
    }
}
