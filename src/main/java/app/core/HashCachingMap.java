package app.core;

// Array map that caches its hash code until it is modified.
public final class HashCachingMap extends ArrayMapBase {

    /**
     * Zero means not computed, so a map whose real hash is zero recomputes it every time.
     */
    public int cachedHashCode;

    /**
     * Every mutator resets the cache before delegating, so changes through other paths are not
     * seen.
     */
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
    public final void putAll(ArrayMapBase arrayMapBase) {
        this.cachedHashCode = 0;
        super.putAll(arrayMapBase);
    }

    @Override
    public final Object removeAt(int i) {
        this.cachedHashCode = 0;
        return super.removeAt(i);
    }

    @Override
    public final Object setValueAt(int i, Object obj) {
        this.cachedHashCode = 0;
        return super.setValueAt(i, obj);
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        this.cachedHashCode = 0;
        return super.put(obj, obj2);
    }
}
