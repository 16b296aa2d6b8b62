// Stand-in for Glide's LruArrayPool (com.github.bumptech.glide), which cannot be had here: keeps
// the arrays given back and hands out one that is large enough, else a new one.
package com.bumptech.glide.load.engine.bitmap_recycle;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public final class LruArrayPool implements ArrayPool {
    private final List<Object> arrays = new ArrayList<>();

    @Override
    public synchronized <T> T get(int size, Class<T> arrayClass) {
        for (int i = 0; i < arrays.size(); i++) {
            Object array = arrays.get(i);
            if (array.getClass() == arrayClass && Array.getLength(array) >= size) {
                arrays.remove(i);
                return arrayClass.cast(array);
            }
        }
        return arrayClass.cast(Array.newInstance(arrayClass.getComponentType(), size));
    }

    @Override
    public synchronized <T> void put(T array) {
        // Keeps every array without limit, unlike Glide's pool, which evicts past a byte cap.
        arrays.add(array);
    }
}
