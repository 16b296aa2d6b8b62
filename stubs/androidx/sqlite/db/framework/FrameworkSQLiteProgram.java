/*
 * Lacks bindDouble, bindBlob and clearBindings, which AndroidX's FrameworkSQLiteProgram has.
 */
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * Stand-in for AndroidX SQLite's FrameworkSQLiteProgram: binds onto an android SQLiteProgram.
 */
public class FrameworkSQLiteProgram implements SupportSQLiteProgram {
    private final SQLiteProgram program;

    FrameworkSQLiteProgram(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        program.bindString(index, value);
    }
}
