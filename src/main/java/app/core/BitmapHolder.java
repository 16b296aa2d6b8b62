package app.core;

import android.graphics.Bitmap;

/** A decoded bitmap as a resource; the pool gets it back when it is released (Glide's BitmapResource). */
public final class BitmapHolder implements ImageResource {
    public final Bitmap bitmap;
    public final BitmapPool pool;

    private BitmapHolder(Bitmap bitmap, BitmapPool pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }

    /** Null for a null bitmap. */
    public static BitmapHolder wrap(Bitmap bitmap, BitmapPool pool) {
        return bitmap == null ? null : new BitmapHolder(bitmap, pool);
    }

    @Override
    public Object get() {
        return bitmap;
    }

    public void recycle() {
        // After this the pool owns the bitmap; the field still points at it, so nothing should
        // draw from or read it.
        pool.put(bitmap);
    }
}
