package app.core;

/** The companion of the page check (sl), read before the check is. */
public final class tl {
    public static final tl a = new tl();

    private tl() {
    }
}
