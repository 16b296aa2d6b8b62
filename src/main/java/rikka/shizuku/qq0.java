package rikka.shizuku;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BaseKeyPool;
import com.bumptech.glide.load.engine.bitmap_recycle.Poolable;
import com.bumptech.glide.load.engine.bitmap_recycle.SizeConfigStrategy;
import com.bumptech.glide.util.Util;

/**
 * Bitmap 池 Key，用于标识不同尺寸和配置的 Bitmap
 */
public final class qq0 implements Poolable {
    public final BaseKeyPool a;
    public int b;
    public Bitmap.Config c;

    public qq0(BaseKeyPool pool) {
        this.a = pool;
    }

    @Override
    public final void offer() {
        // Returns this key to the pool for reuse.
        a.offer(this);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof qq0)) {
            return false;
        }
        qq0 otherKey = (qq0) other;
        if (b != otherKey.b) {
            return false;
        }
        return Util.bothNullOrEqual(c, otherKey.c);
    }

    @Override
    public final int hashCode() {
        // A null config contributes 0 to the hash.
        int hash = b * 31;
        Bitmap.Config cfg = c;
        return hash + (cfg != null ? cfg.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return SizeConfigStrategy.getBitmapString(b, c);
    }
}
