// Stand-in for Glide's Util (com.github.bumptech.glide), which cannot be had here: the helper the
// app's copies of Glide's pool keys call.
package com.bumptech.glide.util;

public final class Util {
    private Util() {
    }

    /** True when both are null or a equals b. */
    public static boolean bothNullOrEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
