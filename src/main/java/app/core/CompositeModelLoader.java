package app.core;

import com.bumptech.glide.load.Options;

import java.util.List;

/**
 * Several model loaders for the same model and data classes, used as one.
 */
public final class CompositeModelLoader implements ModelLoader {
    public final List<ModelLoader> loaders;
    public final SystemLogDao throwableListPool;
    public final int kind;

    public CompositeModelLoader(List<ModelLoader> loaders, SystemLogDao throwableListPool, int kind) {
        this.loaders = loaders;
        this.throwableListPool = throwableListPool;
        this.kind = kind;
    }

    @Override
    public boolean handles(Object model) {
        // An empty list handles no model.
        for (ModelLoader loader : loaders) {
            if (loader.handles(model)) {
                return true;
            }
        }
        return false;
    }

    /** The load data of the first loader that takes the model. */
    @Override
    public CacheEntryHolder buildLoadData(Object model, int width, int height, Options options) {
        for (ModelLoader loader : loaders) {
            if (loader.handles(model)) {
                CacheEntryHolder loadData = loader.buildLoadData(model, width, height, options);
                // A loader that takes the model but gives null is passed over; when all of them
                // do, the result is null.
                if (loadData != null) {
                    return loadData;
                }
            }
        }
        return null;
    }
}
