package app.core;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.Options;

import java.io.File;
import java.net.URL;

/**
 * Type 0 takes String models and turns them into a Uri. Every other type takes a URL wrapped in
 * UrlModel before delegating.
 */
public final class MultiTypeModelLoader implements ModelLoader {
    public final ModelLoader loader;
    public final int type;
    public MultiTypeModelLoader(ModelLoader modelLoader, int type) {
        this.type = type;
        this.loader = modelLoader;
    }

    @Override
    public final CacheEntryHolder buildLoadData(Object obj, int width, int height, Options options) {
        switch (this.type) {
            case 0:
                String str = (String) obj;
                Uri uri = null;
                if (!TextUtils.isEmpty(str)) {
                    // A leading '/' or a missing scheme is treated as a local file path.
                    if (str.charAt(0) == '/') {
                        uri = Uri.fromFile(new File(str));
                    } else {
                        uri = Uri.parse(str);
                        if (uri.getScheme() == null) {
                            uri = Uri.fromFile(new File(str));
                        }
                    }
                }
                if (uri != null && this.loader.handles(uri)) {
                    return this.loader.buildLoadData(uri, width, height, options);
                }
                // An empty string, or a Uri the wrapped loader rejects, yields null.
                return null;
            default:
                URL url = (URL) obj;
                return this.loader.buildLoadData(new UrlModel(url), width, height, options);
        }
    }

    @Override
    public final boolean handles(Object obj) {
        switch (this.type) {
            case 0:
                String str = (String) obj;
                break;
            default:
                URL url = (URL) obj;
                break;
        }
        // Accepts any model. The casts only throw ClassCastException on the wrong type.
        return true;
    }
}
