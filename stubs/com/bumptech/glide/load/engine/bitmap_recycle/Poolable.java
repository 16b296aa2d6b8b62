// Stand-in for Glide's Poolable (com.github.bumptech.glide), which cannot be had here: a pool key
// that gives itself back to its pool once used.
package com.bumptech.glide.load.engine.bitmap_recycle;

public interface Poolable {
    void offer();
}
