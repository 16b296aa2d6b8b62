package app.core;

import com.example.edcationcloud.data.entity.SystemLogItem;
import com.example.edcationcloud.data.entity.SystemLogItemKt;
import com.example.edcationcloud.database.AppDatabase;

/**
 * The system log: each report writes one SystemLogItem row (type, content, param, now) into the
 * app's database. Until the database is built (after the user unlocks) reports are dropped.
 */
public final class CursorUtil {
    private CursorUtil() {
    }

    public static void report(int type, String content) {
        // Passes an empty param, never null, so each row gets a param value.
        report(type, content, "");
    }

    public static void report(int type, String content, String param) {
        AppDatabase database = AppDatabaseHolder.getInstance().database;
        // Until the database exists, a report is a no-op and is not queued for later.
        if (database == null) {
            return;
        }
        // The time is taken from the wall clock at insert.
        database.getSystemLogDao().insert(new SystemLogItem(null, type, content, param, System.currentTimeMillis(),
                SystemLogItemKt.LOG_STATE_NONE, SystemLogItemKt.LOG_OUTSIDE_STATE_FALSE, null));
    }
}
