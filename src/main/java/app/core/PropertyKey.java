package app.core;

/**
 * The request being built that a parameter handler (CompatUtils.onValueChanged) writes a value
 * into (Retrofit's RequestBuilder role). Its members come with the handlers that use them.
 */
public class PropertyKey {
}
