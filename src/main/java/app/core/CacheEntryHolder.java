/*
 * Pairs a cache key with its resource source and rejects null for either at construction; the
 * decoder list is always the shared empty list.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class CacheEntryHolder {

    public final CacheKey dataKey;
    public final List decoders;
    public final ResourceSource resourceSource;

    public CacheEntryHolder(CacheKey cacheKey, ResourceSource resourceSource) {
        // The shared immutable empty list is used, so adding decoders to it throws.
        List emptyList = Collections.EMPTY_LIST;
        BackpressureHelper.requireNonNull(cacheKey, "Argument must not be null");
        this.dataKey = cacheKey;
        BackpressureHelper.requireNonNull(emptyList, "Argument must not be null");
        this.decoders = emptyList;
        BackpressureHelper.requireNonNull(resourceSource, "Argument must not be null");
        this.resourceSource = resourceSource;
    }
}
