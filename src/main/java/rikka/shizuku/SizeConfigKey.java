/*
 * A pool key that identifies a bitmap by its size and Bitmap.Config. Equality and hash both depend
 * on the two mutable public fields, so a key's fields must not change while it sits in a
 * hash-based collection. offer() hands the key back to the pool it was built with so it can be
 * reused.
 */
package rikka.shizuku;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BaseKeyPool;
import com.bumptech.glide.load.engine.bitmap_recycle.Poolable;
import com.bumptech.glide.load.engine.bitmap_recycle.SizeConfigStrategy;
import com.bumptech.glide.util.Util;

/**
 * Bitmap 池 Key，用于标识不同尺寸和配置的 Bitmap
 */
public final class SizeConfigKey implements Poolable {
    public final BaseKeyPool pool;
    public int size;
    public Bitmap.Config config;

    public SizeConfigKey(BaseKeyPool pool) {
        this.pool = pool;
    }

    @Override
    public final void offer() {
        pool.offer(this);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof SizeConfigKey)) {
            return false;
        }
        SizeConfigKey otherKey = (SizeConfigKey) other;
        if (size != otherKey.size) {
            return false;
        }
        // A null config only equals another null config.
        return Util.bothNullOrEqual(config, otherKey.config);
    }

    @Override
    public final int hashCode() {
        // For example, size 100 with a null config hashes to 3100.
        int hash = size * 31;
        return hash + (config != null ? config.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The text comes from SizeConfigStrategy, so it reads the same as that strategy's own
        // bitmap descriptions.
        return SizeConfigStrategy.getBitmapString(size, config);
    }
}
