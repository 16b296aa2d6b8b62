package app.core;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * An image URL as a model loader's model (Glide's GlideUrl): made from a string or a URL, kept in
 * the form it was given.
 */
public final class UrlModel {
    public final URL url;
    public final String stringUrl;

    public UrlModel(String stringUrl) {
        // Exactly one of url and stringUrl is set, by whichever constructor ran.
        this.url = null;
        this.stringUrl = stringUrl;
    }

    public UrlModel(URL url) {
        this.url = url;
        this.stringUrl = null;
    }

    public String toStringUrl() {
        return stringUrl != null ? stringUrl : url.toString();
    }

    public URL toURL() throws MalformedURLException {
        // A string model is parsed on every call and throws when it is malformed; a URL model is
        // never parsed.
        return url != null ? url : new URL(stringUrl);
    }

    @Override
    public String toString() {
        return toStringUrl();
    }
}
