/*
 * Unlike the library's class, this stub keeps no invalidation tracker, query executors or
 * journal-mode setting; init only builds the open helper, stores the main-thread flag and
 * callbacks, and later calls are passed on to the helper's database.
 */
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX Room's RoomDatabase: the base of the app's generated database, with its
 * Builder and Callback. Queries and statements go to the open helper's SQLite database.
 */
public abstract class RoomDatabase {
    private SupportSQLiteOpenHelper openHelper;
    private boolean allowMainThreadQueries;
    protected List<Callback> mCallbacks;

    public void init(DatabaseConfiguration configuration) {
        openHelper = createOpenHelper(configuration);
        allowMainThreadQueries = configuration.allowMainThreadQueries;
        mCallbacks = configuration.callbacks;
    }

    protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration);

    public SupportSQLiteOpenHelper getOpenHelper() {
        return openHelper;
    }

    public void assertNotMainThread() {
        if (!allowMainThreadQueries && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    // The stand-in has no suspending (coroutine) transactions, so no caller can be inside one.
    public void assertNotSuspendingTransaction() {
    }

    public Cursor query(SupportSQLiteQuery query) {
        assertNotMainThread();
        return openHelper.getWritableDatabase().query(query);
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        assertNotMainThread();
        return openHelper.getWritableDatabase().compileStatement(sql);
    }

    /**
     * The transaction calls here only pass through to the SQLite database; the library's versions
     * also sync and refresh its invalidation tracker around a transaction.
     */
    public void beginTransaction() {
        assertNotMainThread();
        openHelper.getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        openHelper.getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        openHelper.getWritableDatabase().endTransaction();
    }

    public abstract static class Callback {
        public void onCreate(SupportSQLiteDatabase db) {
        }

        public void onOpen(SupportSQLiteDatabase db) {
        }
    }

    public static class Builder<T extends RoomDatabase> {
        private final Context context;
        private final Class<T> klass;
        private final String name;
        private final ArrayList<Callback> callbacks = new ArrayList<>();
        private boolean allowMainThreadQueries;
        private boolean requireMigration = true;

        Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public Builder<T> allowMainThreadQueries() {
            allowMainThreadQueries = true;
            return this;
        }

        public Builder<T> fallbackToDestructiveMigration() {
            requireMigration = false;
            return this;
        }

        public Builder<T> addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public T build() {
            if (context == null) {
                throw new IllegalArgumentException("Cannot provide null context for the database.");
            }
            T database = Room.getGeneratedImplementation(klass, "_Impl");
            database.init(new DatabaseConfiguration(context, name, callbacks, allowMainThreadQueries, requireMigration));
            return database;
        }
    }
}
