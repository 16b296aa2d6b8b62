// Stand-in for Glide's ImageHeaderParser (com.github.bumptech.glide), which cannot be had here:
// reads an image's type and EXIF orientation from its first bytes.
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageHeaderParser {
    enum ImageType {
        GIF,
        JPEG,
        PNG_A,
        PNG,
        WEBP_A,
        WEBP,
        UNKNOWN
    }

    ImageType getType(InputStream is) throws IOException;

    ImageType getType(ByteBuffer byteBuffer) throws IOException;

    /** The EXIF orientation, or -1 when there is none. */
    int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException;
}
