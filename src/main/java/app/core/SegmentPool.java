package app.core;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Retrofit's streaming response body converter (ConverterFactory2, for @Streaming): the body is
 * handed on as it comes, unread.
 */
public final class SegmentPool {
    public static final Converter<ResponseBody, ResponseBody> INSTANCE = body -> body;

    private SegmentPool() {
    }
}
