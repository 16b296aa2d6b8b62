/*
 * Pairs an OkHttp Response, held as error, with an untyped value; no member uses T. toString
 * returns the response's text and throws NullPointerException when error is null.
 */
package app.core;

import okhttp3.Response;

public final class ValueHolder<T> {
    public final Response error;
    public final Object value;

    public ValueHolder(Response error, Object value) {
        this.error = error;
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.error.toString();
    }
}
