// Stand-in for Glide's BaseKeyPool (com.github.bumptech.glide), which cannot be had here: keeps up
// to twenty used keys for reuse.
package com.bumptech.glide.load.engine.bitmap_recycle;

import java.util.ArrayDeque;
import java.util.Queue;

public abstract class BaseKeyPool<T extends Poolable> {
    private static final int MAX_SIZE = 20;
    private final Queue<T> keyPool = new ArrayDeque<>(MAX_SIZE);

    /** Keeps the key for reuse while the pool has room. */
    public void offer(T key) {
        if (keyPool.size() < MAX_SIZE) {
            keyPool.offer(key);
        }
    }
}
