package rikka.shizuku;

import android.graphics.Bitmap;

/**
 * Bitmap 池 Key，用于标识不同尺寸和配置的 Bitmap
 */
public final class qq0 implements uf0 {
    public final y50 a;
    public int b;
    public Bitmap.Config c;

    public qq0(y50 pool) {
        this.a = pool;
    }

    @Override
    public final void a() {
        // Returns this key to the pool for reuse.
        a.a(this);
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
        return xx0.a(c, otherKey.c);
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
        return rq0.c(b, c);
    }
}
