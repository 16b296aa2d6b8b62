/*
 * Bitmaps kept for reuse: obtain asks for one of a size and config; put returns one.
 */
package app.core;

import android.graphics.Bitmap;

public interface BitmapPool {
    Bitmap obtain(int width, int height, Bitmap.Config config);

    Bitmap obtainDirty(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);

    void trimMemory(int level);

    void clearMemory();
}
