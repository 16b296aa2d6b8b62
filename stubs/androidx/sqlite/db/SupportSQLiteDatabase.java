package androidx.sqlite.db;

import android.database.Cursor;

/**
 * Stand-in for AndroidX SQLite's SupportSQLiteDatabase (not served here): the members the app
 * and the Room stand-in use. framework.FrameworkSQLiteDatabase implements it over
 * android.database.sqlite.
 */
public interface SupportSQLiteDatabase {
    void execSQL(String sql);

    Cursor query(String sql);

    Cursor query(SupportSQLiteQuery query);

    SupportSQLiteStatement compileStatement(String sql);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();
}
