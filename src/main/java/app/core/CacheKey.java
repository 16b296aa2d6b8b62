package app.core;

/**
 * The key of a loaded resource in the image loader's caches.
 */
public interface CacheKey {
}
