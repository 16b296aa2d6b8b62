package app.core;

/**
 * Told when an active resource is no longer used, so it can go back to the memory cache.
 */
public interface ResourceListener {
    /**
     * key names the resource in the cache it returns to.
     */
    void releaseResource(CacheKey key, EngineResource resource);
}
