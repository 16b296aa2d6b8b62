package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * DefaultImageHeaderParser's reader of an image's first bytes from a buffer (Glide's header-parser
 * ByteBufferReader), read big endian from its position.
 */
public final class ByteBufferReader implements DataReader {
    public final ByteBuffer buffer;

    /** The kind only names the role in R8's merged class. */
    public ByteBufferReader(ByteBuffer buffer, int kind) {
        this.buffer = buffer;
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    @Override
    public int readUnsignedShort() throws IOException {
        // High byte first: 0x12 then 0x34 give 0x1234 (4660).
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    @Override
    public short readUnsignedByte() throws IOException {
        if (buffer.remaining() < 1) {
            // A short buffer throws here, so a truncated header ends the parse.
            throw new UnexpectedEndOfFileException();
        }
        return (short) (buffer.get() & 0xFF);
    }

    @Override
    public long skip(long total) {
        // Clamped to what remains: skip(10) with 4 bytes left moves 4 and returns 4.
        int count = (int) Math.min(buffer.remaining(), total);
        buffer.position(buffer.position() + count);
        return count;
    }
}
