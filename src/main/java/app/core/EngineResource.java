package app.core;

/**
 * A resource the image loader hands out, with its key and the listener told when it is released.
 */
public final class EngineResource implements Resource {
    public final Resource resource;
    /**
     * All fields are final, so cacheability, recyclability, key and listener are fixed at
     * construction.
     */
    public final boolean isMemoryCacheable;
    public final boolean isRecyclable;
    public final CacheKey key;
    public final ResourceListener listener;

    public EngineResource(Resource resource, boolean isMemoryCacheable, boolean isRecyclable, CacheKey key, ResourceListener listener) {
        this.resource = resource;
        this.isMemoryCacheable = isMemoryCacheable;
        this.isRecyclable = isRecyclable;
        this.key = key;
        this.listener = listener;
    }
}
