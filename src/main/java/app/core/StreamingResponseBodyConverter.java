package app.core;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Retrofit's streaming response body converter (BuiltInConverters, for @Streaming): the body is
 * handed on as it comes, unread.
 */
public final class StreamingResponseBodyConverter {
    /**
     * Returns the same body unread. Whoever reads it must close it.
     */
    public static final Converter<ResponseBody, ResponseBody> INSTANCE = body -> body;

    private StreamingResponseBodyConverter() {
    }
}
