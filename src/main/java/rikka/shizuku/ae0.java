package rikka.shizuku;

/** Holds the one Retrofit service factory. */
public final class ae0 {
    public static final z8 f = new z8();

    private ae0() {
    }
}
