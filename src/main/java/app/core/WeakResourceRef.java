package app.core;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weak reference to an active resource that keeps the resource's key and content, so the
 * content can be handed back when the resource itself is collected.
 */
public final class WeakResourceRef extends WeakReference<EngineResource> {
    public final CacheKey key;
    public final boolean isCacheable;
    public Resource resource;

    public WeakResourceRef(CacheKey key, EngineResource referent, ReferenceQueue<? super EngineResource> queue) {
        super(referent, queue);
        this.key = key;
        this.isCacheable = referent.isMemoryCacheable;
        // The content is held strongly only for memory-cacheable resources. Otherwise it stays
        // null and nothing is handed back.
        this.resource = referent.isMemoryCacheable ? referent.resource : null;
    }
}
