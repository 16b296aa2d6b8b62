package app.core;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * A buffered stream that can go back to its mark (Glide's recyclable buffered stream): the bytes
 * read since mark() stay in buffer, which grows up to markLimit; its first buffer comes from the
 * array pool and goes back on close.
 */
public final class ResettableStream extends FilterInputStream {
    public byte[] buffer;
    public int markLimit;
    private final ArrayPool pool;
    private int count;
    private int pos;
    private int markPos = -1;

    public ResettableStream(InputStream in, ArrayPool pool) {
        super(in);
        this.pool = pool;
        this.buffer = pool.get(64 * 1024, byte[].class);
    }

    @Override
    public synchronized int read() throws IOException {
        if (pos >= count && !fill()) {
            return -1;
        }
        return buffer[pos++] & 0xff;
    }

    @Override
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        if (pos >= count && !fill()) {
            return -1;
        }
        int n = Math.min(len, count - pos);
        System.arraycopy(buffer, pos, b, off, n);
        pos += n;
        return n;
    }

    @Override
    public synchronized int available() throws IOException {
        return count - pos + in.available();
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public synchronized void mark(int readLimit) {
        markLimit = Math.max(markLimit, readLimit);
        markPos = pos;
    }

    /** Goes back to the mark; readers that rewind call it without handling a checked exception. */
    @Override
    public synchronized void reset() {
        if (markPos < 0) {
            throw new UncheckedIOException(new IOException("Mark has been invalidated, pos: " + pos + " markLimit: " + markLimit));
        }
        pos = markPos;
    }

    @Override
    public void close() throws IOException {
        if (buffer != null) {
            pool.put(buffer);
            buffer = null;
        }
        in.close();
    }

    /** Reads more bytes, keeping those since the mark while within markLimit. */
    private boolean fill() throws IOException {
        if (markPos < 0 || pos - markPos >= markLimit) {
            // No mark to keep (or it is too far back): start over at the front of the buffer.
            markPos = -1;
            pos = 0;
            count = 0;
        } else if (count == buffer.length) {
            if (markPos > 0) {
                System.arraycopy(buffer, markPos, buffer, 0, count - markPos);
                count -= markPos;
                pos -= markPos;
                markPos = 0;
            } else {
                byte[] bigger = new byte[Math.min(buffer.length * 2, Math.max(markLimit, buffer.length + 1))];
                System.arraycopy(buffer, 0, bigger, 0, count);
                buffer = bigger;
            }
        }
        int n = in.read(buffer, count, buffer.length - count);
        if (n <= 0) {
            return false;
        }
        count += n;
        return true;
    }
}
