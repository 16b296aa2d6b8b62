package app.core;

import java.io.IOException;

/**
 * Reads an image's first bytes for DefaultImageHeaderParser (Glide's header-parser Reader), from a
 * stream (StreamReader) or a buffer (ByteBufferReader). Reading past the end throws
 * UnexpectedEndOfFileException.
 */
public interface DataReader {
    /** Two bytes, big endian. */
    int readUnsignedShort() throws IOException;

    /**
     * Returns 0 to 255 in a short, because a Java byte would make values above 127 negative.
     */
    short readUnsignedByte() throws IOException;

    /** Skips up to total bytes; fewer only at the end. Returns the count skipped. */
    long skip(long total) throws IOException;
}
