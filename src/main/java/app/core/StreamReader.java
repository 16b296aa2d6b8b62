package app.core;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.InputStream;

/**
 * Lets an image stream be read more than once (Glide's input-stream rewinder): the stream is
 * wrapped in a ResettableStream marked at its start, up to 5 MB back.
 */
public final class StreamReader {
    public final ResettableStream stream;

    public StreamReader(InputStream source, ArrayPool pool) {
        stream = new ResettableStream(source, pool);
        stream.mark(5 * 1024 * 1024);
    }
}
