package app.core;

/**
 * The collection views of an ArraySet (kind 1): an entry is the set's element at its index, for
 * key and value alike.
 */
public final class MapCollections extends BaseMapCollections {
    public final ArraySet set;
    public final int kind;

    public MapCollections(ArraySet set, int kind) {
        this.set = set;
        this.kind = kind;
    }

    @Override
    public int size() {
        // Reads the set's live size, so the views follow later changes to the set.
        return set.size;
    }

    @Override
    public Object getItem(int index, int offset) {
        // offset is ignored, because an entry's key and value are the same element.
        return set.values[index];
    }

    @Override
    public void removeAt(int index) {
        set.removeAt(index);
    }
}
