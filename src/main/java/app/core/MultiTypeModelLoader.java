/*
 * Adapts two Glide model kinds to a wrapped ModelLoader: with type 0 a String path or URI string
 * becomes a Uri, otherwise a URL is wrapped in UrlModel, and the wrapped loader builds the load
 * data from the result.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.Options;

import java.io.File;
import java.net.URL;

public final class MultiTypeModelLoader implements ModelLoader {
    public final ModelLoader loader;
    public final int type;
    public MultiTypeModelLoader(ModelLoader modelLoader, int type) {
        this.type = type;
        this.loader = modelLoader;
    }

    @Override
    public final CacheEntryHolder buildLoadData(Object model, int width, int height, Options options) {
        switch (this.type) {
            case 0:
                String uriOrPath = (String) model;
                Uri uri = null;
                if (!TextUtils.isEmpty(uriOrPath)) {
                    // A leading slash marks an absolute file path, so it becomes a file Uri
                    // without parsing; a string without a scheme, such as "img/a.png", is also
                    // made a file Uri.
                    if (uriOrPath.charAt(0) == '/') {
                        uri = Uri.fromFile(new File(uriOrPath));
                    } else {
                        uri = Uri.parse(uriOrPath);
                        if (uri.getScheme() == null) {
                            uri = Uri.fromFile(new File(uriOrPath));
                        }
                    }
                }
                if (uri != null && this.loader.handles(uri)) {
                    return this.loader.buildLoadData(uri, width, height, options);
                }
                // Empty or null strings, and Uris the wrapped loader does not handle, give null.
                return null;
            default:
                URL url = (URL) model;
                return this.loader.buildLoadData(new UrlModel(url), width, height, options);
        }
    }

    @Override
    public final boolean handles(Object model) {
        // The cast throws ClassCastException for a model of the wrong class; any model of the
        // right class gets true.
        switch (this.type) {
            case 0:
                String uriOrPath = (String) model;
                break;
            default:
                URL url = (URL) model;
                break;
        }
        return true;
    }
}
