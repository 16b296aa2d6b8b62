package androidx.sqlite.db;

/**
 * Stand-in for AndroidX SQLite's SupportSQLiteQuery: SQL text and the arguments it binds.
 */
public interface SupportSQLiteQuery {
    String getSql();

    void bindTo(SupportSQLiteProgram program);
}
