package app.core;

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
        for (ModelLoader loader : loaders) {
            if (loader.handles(model)) {
                return true;
            }
        }
        return false;
    }
}
