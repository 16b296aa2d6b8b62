package app.core;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Holds the crash guard's state (set once at start-up) and the callback the database is built
 * with.
 */
public final class ScreenUtils {
    // True once the crash handler is installed.
    public static boolean initialized;
    // Gets every exception the crash guard catches.
    public static Thread.UncaughtExceptionHandler crashCallback;
    // Logs the database's creation and each opening.
    public static final RoomDatabase.Callback dbCallback = new RoomDatabase.Callback() {
        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            // Room calls this only when the database file is first made, before onOpen.
            AppLog.info("database created");
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            // This runs on every opening, the first one included, after onCreate.
            AppLog.info("database opened");
        }
    };

    private ScreenUtils() {
    }
}
