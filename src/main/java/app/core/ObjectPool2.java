/*
 * Allocates a fixed-length object array as a pool's slots, rejecting any size below one.
 */
package app.core;

/**
 * A fixed-size pool of reusable objects.
 */
public final class ObjectPool2 {
    public final Object[] pool;

    public ObjectPool2(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[maxPoolSize];
    }
}
