package app.core;

import okhttp3.Request;

/**
 * The request being built that a parameter handler (CompatUtils.onValueChanged) writes a value
 * into (Retrofit's RequestBuilder role). Its members come with the handlers that use them.
 */
public class RequestBuilder {
    /** The OkHttp request under construction (tags go straight onto it). */
    public final Request.Builder delegate = new Request.Builder();

    /** Adds a header value (a parameter handler's header). */
    public void addValue(String name, String value) {
        // addHeader appends, so a name given twice is sent twice. OkHttp rejects names or values
        // with illegal characters.
        delegate.addHeader(name, value);
    }
}
