package app.core;

/** The companion of the top-right check holder (rc), read before the holder is. */
public final class sc {
    public static final sc a = new sc();

    private sc() {
    }
}
