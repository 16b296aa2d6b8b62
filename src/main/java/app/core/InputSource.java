package app.core;

import java.io.IOException;
import java.io.InputStream;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

/**
 * An okio source reading an InputStream (okio's InputStreamSource), a file's bytes for a request
 * body (ContentBody kind 0). The kind is the one the body passes (1: a stream source).
 */
public final class InputSource implements Source {
    public final InputStream input;
    public final Timeout timeout;
    public final int kind;

    public InputSource(InputStream input, Timeout timeout, int kind) {
        this.input = input;
        this.timeout = timeout;
        this.kind = kind;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        if (byteCount == 0) {
            // A request for zero bytes returns 0 before the timeout is checked.
            return 0;
        }
        if (byteCount < 0) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        timeout.throwIfReached();
        // At most 8192 bytes per call, which keeps the cast in int range. A request for 100,000
        // bytes reads up to 8192.
        byte[] bytes = new byte[(int) Math.min(byteCount, 8192)];
        int read = input.read(bytes);
        // -1 from the stream marks its end, and okio expects -1 in the same case.
        if (read == -1) {
            return -1;
        }
        // Only the bytes actually read are written, since read may return fewer than asked.
        sink.write(bytes, 0, read);
        return read;
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public void close() throws IOException {
        input.close();
    }
}
