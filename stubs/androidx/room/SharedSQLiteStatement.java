package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for AndroidX Room's SharedSQLiteStatement: one compiled statement reused while nobody
 * else holds it; a second holder gets a fresh one.
 */
public abstract class SharedSQLiteStatement {
    private final AtomicBoolean locked = new AtomicBoolean(false);
    private final RoomDatabase database;
    private volatile SupportSQLiteStatement statement;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    protected abstract String createQuery();

    public SupportSQLiteStatement acquire() {
        database.assertNotMainThread();
        if (locked.compareAndSet(false, true)) {
            if (statement == null) {
                statement = database.compileStatement(createQuery());
            }
            return statement;
        }
        return database.compileStatement(createQuery());
    }

    public void release(SupportSQLiteStatement released) {
        if (released == statement) {
            locked.set(false);
        }
    }
}
