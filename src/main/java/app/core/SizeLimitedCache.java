package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** A map that keeps at most maxSize entries, dropping the least recently used first. */
public final class SizeLimitedCache extends LinkedHashMap<Object, Object> {
    private final long maxSize;

    public SizeLimitedCache(long maxSize) {
        // true selects access order, so get() also makes an entry the most recently used.
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        // This is checked after each put. Example: with maxSize 2, a third entry drops the least
        // recently used one.
        return size() > maxSize;
    }
}
