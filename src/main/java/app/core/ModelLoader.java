package app.core;

import com.bumptech.glide.load.Options;

/**
 * An image loader's model loader: turns a model (a string, a Uri, a URL) into data to load.
 */
public interface ModelLoader {
    /** Whether this loader can load the model. */
    boolean handles(Object model);

    /** The key and fetcher that load the model at the given size; null when it cannot. */
    CacheEntryHolder buildLoadData(Object model, int width, int height, Options options);
}
