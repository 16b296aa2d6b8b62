// Stand-in for Glide's Encoder (com.github.bumptech.glide), which cannot be had here: writes a
// piece of data to a file.
package com.bumptech.glide.load;

import java.io.File;

public interface Encoder<T> {
    boolean encode(T data, File file, Options options);
}
