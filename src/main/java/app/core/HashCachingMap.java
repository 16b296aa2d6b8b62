/*
 * Array map that computes its hash code on demand and keeps it until the contents change. Each
 * mutating override clears the cache before delegating, and hashCode fills it again on its next
 * call.
 */
package app.core;

// Array map that caches its hash code until it is modified.
public final class HashCachingMap extends ArrayMapBase {

    /**
     * Zero means not computed yet, so a map whose real hash is 0 computes it again on every call.
     */
    public int cachedHashCode;

    @Override
    public final void clear() {
        this.cachedHashCode = 0;
        super.clear();
    }

    @Override
    public final int hashCode() {
        if (this.cachedHashCode == 0) {
            this.cachedHashCode = super.hashCode();
        }
        return this.cachedHashCode;
    }

    @Override
    public final void putAll(ArrayMapBase other) {
        // Cleared before the parent call, so a partial update still leaves the cache invalid.
        this.cachedHashCode = 0;
        super.putAll(other);
    }

    @Override
    public final Object removeAt(int index) {
        this.cachedHashCode = 0;
        return super.removeAt(index);
    }

    @Override
    public final Object setValueAt(int index, Object value) {
        this.cachedHashCode = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public final Object put(Object key, Object value) {
        this.cachedHashCode = 0;
        return super.put(key, value);
    }
}
