package app.core;

import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;

/**
 * One class serving several small roles chosen by kind; kind 1 is the exit-password dialog's
 * companion ({@link SettingsDialog#companion}).
 */
public final class FontStyles {
    /**
     * Retrofit's buffering response body converter (BuiltInConverters): the whole body is read
     * into memory and the network body closed.
     */
    public static final Converter<ResponseBody, ResponseBody> INSTANCE = body -> {
        try {
            Buffer buffer = new Buffer();
            // The whole body is read at once, so a large response is held fully in memory.
            body.source().readAll(buffer);
            return ResponseBody.create(buffer, body.contentType(), body.contentLength());
        } finally {
            // In finally, so the network body is released even when reading fails. The returned
            // copy does not need it.
            body.close();
        }
    };

    public final int kind;

    public FontStyles(int kind) {
        this.kind = kind;
    }
}
