package app.core;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A small map kept in two parallel arrays (androidx.collection's SimpleArrayMap role), the base of
 * HashCachingMap; entries stay in insertion order and are reached by index.
 */
public class ArrayMapBase {
    private final ArrayList<Object> keys = new ArrayList<>();
    private final ArrayList<Object> values = new ArrayList<>();

    public int indexOfKey(Object key) {
        // Linear search by equals, so the cost grows with the number of entries.
        return keys.indexOf(key);
    }

    public Object put(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            // An existing key keeps its index. Null comes back both for a new key and for an old
            // null value.
            return values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        return null;
    }

    public void putAll(ArrayMapBase other) {
        for (int i = 0; i < other.keys.size(); i++) {
            put(other.keys.get(i), other.values.get(i));
        }
    }

    public Object setValueAt(int index, Object value) {
        return values.set(index, value);
    }

    public Object removeAt(int index) {
        // Both lists drop the same index, keeping keys and values aligned; later entries shift
        // down one.
        keys.remove(index);
        return values.remove(index);
    }

    public void clear() {
        keys.clear();
        values.clear();
    }

    /** The sum of each entry's key hash XOR value hash, as a Map's hash code is. */
    @Override
    public int hashCode() {
        int result = 0;
        for (int i = 0; i < keys.size(); i++) {
            // E.g. one entry with key hash 6 and value hash 3 adds 6 ^ 3 = 5.
            result += Objects.hashCode(keys.get(i)) ^ Objects.hashCode(values.get(i));
        }
        return result;
    }
}
