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
public final class PushDataDiscardTask extends Task {
    public final Http2Connection connection;
    public final int streamId;
    public final Buffer source;
    public final int byteCount;

    public PushDataDiscardTask(String name, Http2Connection connection, int streamId, Buffer source, int byteCount, boolean finished) {
        // true marks the task as cancelable, so its queue may drop it before it runs.
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.source = source;
        this.byteCount = byteCount;
    }

    @Override
    public final long runOnce() {
        // An IOException from the skip or the reset ends the task quietly. The stream id then
        // stays in the push set, because removal is never reached.
        try {
            // Discards the received bytes before reporting the stream.
            this.source.skip(this.byteCount);
            // The stream is reported as cancelled before it is removed from the connection's
            // stream map.
            this.connection.getWriter().rstStream(this.streamId, ErrorCode.CANCEL);
            // Removal holds the connection lock because the push-request set is shared connection
            // state.
            synchronized (this.connection) {
                pushRequests(this.connection).remove(Integer.valueOf(this.streamId));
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
            // If the library no longer has this field, the failure surfaces as
            // IllegalStateException and is not skipped silently.
            Field field = Http2Connection.class.getDeclaredField("currentPushRequests");
            field.setAccessible(true);
            // The cast is unchecked; the field's contents are read as a set of stream ids.
            return (Set<Integer>) field.get(connection);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
