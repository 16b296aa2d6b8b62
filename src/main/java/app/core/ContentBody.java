/*
 * Adapts three kinds of payload to an OkHttp request body: a file, an in-memory byte string or
 * another request body. The kind code passed with the source chooses the behaviour on every call,
 * so length and writing both dispatch on it, while the content type is always the media type given
 * at construction.
 */
package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.ByteString;
import okio.Timeout;

public final class ContentBody extends RequestBody {
    // 0: source is a File, 1: source is a ByteString, otherwise a wrapped RequestBody
    public final int kind;
    /**
     * Cast in each method according to kind, so it must be a File for 0, a ByteString for 1 and a
     * RequestBody for any other value.
     */
    public final Object source;
    public final MediaType mediaType;

    public ContentBody(Object source, MediaType mediaType, int kind) {
        this.kind = kind;
        this.source = source;
        this.mediaType = mediaType;
    }

    @Override
    public final long contentLength() throws IOException {
        switch (this.kind) {
            case 0:
                return ((File) this.source).length();
            case 1:
                return ((ByteString) this.source).size();
            default:
                return ((RequestBody) this.source).contentLength();
        }
    }

    @Override
    public final MediaType contentType() {
        switch (this.kind) {
            case 0:
                return this.mediaType;
            case 1:
                return this.mediaType;
            default:
                return this.mediaType;
        }
    }

    @Override
    public final void writeTo(BufferedSink bufferedSink) throws IOException {
        switch (this.kind) {
            case 0:
                // Streams the file through an okio source instead of loading it into memory. The
                // stream is closed after a successful write and also when writing fails, in which
                // case a close error is attached as suppressed to the original error before it is
                // rethrown.
                InputSource inputSource = new InputSource(new FileInputStream((File) this.source), new Timeout(), 1);
                try {
                    bufferedSink.writeAll(inputSource);
                } catch (Throwable error) {
                    try {
                        inputSource.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
                inputSource.close();
                return;
            case 1:
                bufferedSink.write((ByteString) this.source);
                return;
            default:
                ((RequestBody) this.source).writeTo(bufferedSink);
                return;
        }
    }
}
