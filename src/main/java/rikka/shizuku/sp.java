package rikka.shizuku;

/** The value qp holds (SharedInitializer id 14); c starts at -1. */
public final class sp {
    /**
     * Nothing here sets c, so it is 0 until its creator assigns it.
     */
    public int c;
}
