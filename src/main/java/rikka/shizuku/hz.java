package rikka.shizuku;

import java.io.IOException;

/**
 * Task that drops a stream's incoming data and unregisters the stream from its connection.
 */
public final class hz extends eu0 {
    public final lz e;
    public final int f;
    public final qa g;
    public final int h;

    public hz(String name, lz connection, int streamId, qa source, int byteCount, boolean finished) {
        super(name, true);
        this.e = connection;
        this.f = streamId;
        this.g = source;
        this.h = byteCount;
    }

    @Override
    public final long a() {
        try {
            // Discards the received bytes before reporting the stream.
            this.g.skip(this.h);
            // The stream is reported with code 9 before it is removed from the connection's stream
            // map.
            this.e.w.G(this.f, 9);
            // Removal holds the connection lock because y is shared connection state.
            synchronized (this.e) {
                this.e.y.remove(Integer.valueOf(this.f));
            }
        } catch (IOException ignored) {
        }
        // -1 means the task is not rescheduled.
        return -1L;
    }
}
