package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.edcationcloud.download.TaskConfig;
import com.example.edcationcloud.download.entity.TaskInfo;

/**
 * A holder whose target the creator sets. Kind 12, the download manager's task store, holds the
 * DatabaseHelper and reads and writes the download tables; every access locks on this router, as
 * the engine's other database work does.
 */
public final class TaskRouter {
    public final int kind;
    public Object target;

    /**
     * Callers set target after construction; for kind 12 it must be a DatabaseHelper.
     */
    public TaskRouter(int kind, boolean noTarget) {
        this.kind = kind;
    }

    private SQLiteDatabase writable() {
        return ((DatabaseHelper) target).getWritableDatabase();
    }

    /** The config stored for the tag, or null when the tag has none. */
    public synchronized TaskConfig loadTaskConfig(String tag) {
        // Every method opens the database and closes it before returning. The lock on this router
        // keeps these open and close pairs from overlapping.
        SQLiteDatabase db = ((DatabaseHelper) target).getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from task_config where tag=?", new String[]{tag});
        TaskConfig config = null;
        // Only the first row for the tag is read. With no row the method returns null.
        if (cursor.moveToNext()) {
            config = new TaskConfig();
            config.maxThreads = cursor.getInt(cursor.getColumnIndex("max_threads"));
            config.retryTime = cursor.getInt(cursor.getColumnIndex("retry_time"));
            config.progressResponseInterval = cursor.getInt(cursor.getColumnIndex("progress_response_interval"));
            config.connectTimeout = cursor.getInt(cursor.getColumnIndex("connect_timeout"));
            config.readTimeout = cursor.getInt(cursor.getColumnIndex("read_timeout"));
            config.forceStart = cursor.getInt(cursor.getColumnIndex("force_start"));
        }
        cursor.close();
        db.close();
        return config;
    }

    public synchronized void updateTaskInfo(TaskInfo info) {
        SQLiteDatabase db = writable();
        db.execSQL("update task_info set name=?, file_path=?, current_size=?, total_size=?, download_progress=?, state=? where tag=?",
                new Object[]{info.name, info.filePath, info.currentSize, info.totalSize, info.progress, info.state, info.tag});
        db.close();
    }

    /** Forgets the download: its row, its config and its saved ranges. */
    public synchronized void deleteTask(TaskInfo info) {
        SQLiteDatabase db = writable();
        db.execSQL("delete from task_info where tag=?", new Object[]{info.tag});
        db.execSQL("delete from task_config where tag=?", new Object[]{info.tag});
        // Ranges are keyed by url, not tag, so two tasks sharing a url share saved ranges.
        db.execSQL("delete from thread_info where url=?", new Object[]{info.downloadUrl});
        db.close();
    }

    public synchronized void removeThreadInfo(TaskInfo info) {
        SQLiteDatabase db = writable();
        db.execSQL("delete from thread_info where url=?", new Object[]{info.downloadUrl});
        db.close();
    }

    /** Saves how far a range got, so a resumed download goes on from there. */
    public synchronized void updateThreadInfo(ThreadRange range) {
        SQLiteDatabase db = writable();
        // Only the position is written. A range with no thread_info row is left unsaved.
        db.execSQL("update thread_info set current_position=? where url=? and thread_id=?",
                new Object[]{range.currentPosition, range.url, range.threadId});
        db.close();
    }
}
