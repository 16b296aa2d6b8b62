// Stand-in for Glide's SizeConfigStrategy (com.github.bumptech.glide), which cannot be had here:
// the text form of a bitmap pool key (size and config).
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

public class SizeConfigStrategy {
    /** "[size](config)". */
    public static String getBitmapString(int size, Bitmap.Config config) {
        return "[" + size + "](" + config + ")";
    }
}
