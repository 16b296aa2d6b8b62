package app.core;

/**
 * Shared static helpers that build a message from a prefix and values (the counterparts of
 * TextFormat's for other argument shapes).
 */
public final class StringFormat {

    private StringFormat() {
    }

    public static String formatWithPrefix(int value, String prefix) {
        // The value comes after the prefix. For example, (3, "no task:") gives "no task:3".
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String formatLongValue(String prefix, long value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String join(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    /** Returns a builder holding first + second, for the caller to go on appending. */
    public static StringBuilder startWith(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** Returns a builder holding prefix + value + suffix, for the caller to go on appending. */
    public static StringBuilder surround(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** Adds the name's hash to hash and multiplies by factor, as one step of a hashCode. */
    public static int combineHash(int hash, int factor, String name) {
        // Int overflow wraps. For example, combineHash(0, 31, name) gives name.hashCode() * 31.
        // name must not be null.
        return (hash + name.hashCode()) * factor;
    }
}
