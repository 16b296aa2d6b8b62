// Stand-in for Glide's ArrayPool (com.github.bumptech.glide), which cannot be had here: a pool of
// reusable arrays that Glide's decoding code borrows and returns.
package com.bumptech.glide.load.engine.bitmap_recycle;

public interface ArrayPool {
    /** An array of the class with at least the given size, new or reused. */
    <T> T get(int size, Class<T> arrayClass);

    /** Gives an array back to the pool. */
    <T> void put(T array);
}
