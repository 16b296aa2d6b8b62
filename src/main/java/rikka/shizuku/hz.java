package rikka.shizuku;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Set;

import okhttp3.internal.concurrent.Task;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okio.Buffer;

/**
 * Task that drops a stream's incoming data and unregisters the stream from its connection.
 */
public final class hz extends Task {
    public final Http2Connection e;
    public final int f;
    public final Buffer g;
    public final int h;

    public hz(String name, Http2Connection connection, int streamId, Buffer source, int byteCount, boolean finished) {
        super(name, true);
        this.e = connection;
        this.f = streamId;
        this.g = source;
        this.h = byteCount;
    }

    @Override
    public final long runOnce() {
        try {
            // Discards the received bytes before reporting the stream.
            this.g.skip(this.h);
            // The stream is reported with code 9 before it is removed from the connection's stream
            // map.
            this.e.getWriter().rstStream(this.f, ErrorCode.CANCEL);
            // Removal holds the connection lock because y is shared connection state.
            synchronized (this.e) {
                pushRequests(this.e).remove(Integer.valueOf(this.f));
            }
        } catch (IOException ignored) {
        }
        // -1 means the task is not rescheduled.
        return -1L;
    }

    /**
     * The connection's ids of pushed streams still open. OkHttp keeps the set private to the
     * connection, whose own push tasks edit it; this copy reaches it by reflection.
     */
    private static Set<Integer> pushRequests(Http2Connection connection) {
        try {
            Field field = Http2Connection.class.getDeclaredField("currentPushRequests");
            field.setAccessible(true);
            return (Set<Integer>) field.get(connection);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
