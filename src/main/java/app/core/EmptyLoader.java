package app.core;

import com.bumptech.glide.load.Options;

/**
 * The model loader used when every matching loader is busy building: it loads nothing.
 */
public final class EmptyLoader implements ModelLoader {
    public final int kind;

    public EmptyLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean handles(Object model) {
        // Every model is refused, and buildLoadData returns null, so nothing is ever fetched
        // through this loader.
        return false;
    }

    @Override
    public CacheEntryHolder buildLoadData(Object model, int width, int height, Options options) {
        return null;
    }
}
