package androidx.sqlite.db.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Stand-in for AndroidX SQLite's FrameworkSQLiteOpenHelper: an android SQLiteOpenHelper that hands
 * create, upgrade, downgrade and open to a SupportSQLiteOpenHelper.Callback.
 */
public final class FrameworkSQLiteOpenHelper implements SupportSQLiteOpenHelper {
    private final OpenHelper helper;

    public FrameworkSQLiteOpenHelper(Context context, String name, Callback callback) {
        helper = new OpenHelper(context, name, callback);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return helper.wrap(helper.getWritableDatabase());
    }

    @Override
    public void close() {
        helper.close();
    }

    private static final class OpenHelper extends SQLiteOpenHelper {
        private final Callback callback;
        private FrameworkSQLiteDatabase wrapped;
        private SQLiteDatabase wrappedFrom;

        OpenHelper(Context context, String name, Callback callback) {
            // No DatabaseErrorHandler is passed, so corruption goes to SQLiteOpenHelper's default
            // handling. AndroidX's helper hands it to the callback instead.
            super(context, name, null, callback.version);
            this.callback = callback;
        }

        // One wrapper per open SQLiteDatabase.
        synchronized FrameworkSQLiteDatabase wrap(SQLiteDatabase db) {
            if (wrappedFrom != db) {
                wrappedFrom = db;
                wrapped = new FrameworkSQLiteDatabase(db);
            }
            return wrapped;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            callback.onCreate(wrap(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onUpgrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onDowngrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            callback.onOpen(wrap(db));
        }
    }
}
