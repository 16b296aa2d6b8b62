package androidx.sqlite.db;

/**
 * Stand-in for AndroidX SQLite's SupportSQLiteProgram: binds the arguments of a statement or a
 * query, 1-based.
 */
public interface SupportSQLiteProgram {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindString(int index, String value);
}
