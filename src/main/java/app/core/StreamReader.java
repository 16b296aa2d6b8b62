package app.core;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;

/**
 * Two merged roles over one stream. With a pool it lets an image stream be read more than once
 * (Glide's input-stream rewinder): the stream is wrapped in a ResettableStream marked at its start,
 * up to 5 MB back. With a kind it is DefaultImageHeaderParser's reader of the stream's first bytes
 * (Glide's header-parser StreamReader).
 */
public final class StreamReader implements DataReader {
    public final InputStream stream;

    public StreamReader(InputStream source, ArrayPool pool) {
        stream = new ResettableStream(source, pool);
        // The mark must come before any read, so that a reset returns to the stream's first byte.
        // After more than 5 MB have been read the mark is lost.
        stream.mark(5 * 1024 * 1024);
    }

    /** The header reader; the kind only names the role in the merged class. */
    public StreamReader(InputStream source, int kind) {
        stream = source;
    }

    @Override
    public int readUnsignedShort() throws IOException {
        // The bytes are big-endian and Java evaluates the left read first. For example, bytes 0x12
        // then 0x34 give 0x1234.
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    @Override
    public short readUnsignedByte() throws IOException {
        int value = stream.read();
        // A stream that ends early throws instead of returning -1, so callers never mistake end of
        // stream for a byte value.
        if (value == -1) {
            throw new UnexpectedEndOfFileException();
        }
        return (short) value;
    }

    @Override
    public long skip(long total) throws IOException {
        long left = total;
        while (left > 0) {
            long skipped = stream.skip(left);
            if (skipped > 0) {
                left -= skipped;
            } else if (stream.read() == -1) {
                // A stream may skip nothing before its end: one read tells which.
                break;
            } else {
                left--;
            }
        }
        // This is the count actually skipped. It is less than total only when the stream ended
        // first.
        return total - left;
    }
}
