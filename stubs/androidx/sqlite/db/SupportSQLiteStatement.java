package androidx.sqlite.db;

/**
 * Stand-in for AndroidX SQLite's SupportSQLiteStatement: a compiled statement run more than once.
 */
public interface SupportSQLiteStatement extends SupportSQLiteProgram {
    // Returns the row id of the inserted row, -1 on failure.
    long executeInsert();

    // Returns the number of rows changed.
    int executeUpdateDelete();
}
