package app.core;

/** The companion of the browser controller holder (qx), read before the controller is. */
public final class rx {
    public static final rx a = new rx();

    private rx() {
    }
}
