package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The download engine's store (sonic.db): task_info holds each download by tag, task_config the
 * config a request brought, thread_info the byte ranges of a download split across threads.
 * TaskNotifier.init creates the one instance.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    public static DatabaseHelper instance;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // tag is unique, so inserting a second task_info row with the same tag fails and does not
        // add a duplicate.
        db.execSQL("create table task_info(id integer primary key autoincrement, url text, tag text unique, name text,"
                + " dir_path text, file_path text, current_size integer default 0, total_size integer default 0,"
                + " download_progress integer default 0, state integer default 0)");
        // Tied to task_info only by an equal tag. There is no foreign key, so removing a task does
        // not remove this row.
        db.execSQL("create table task_config(id integer primary key autoincrement, tag text unique, max_threads integer,"
                + " retry_time integer, progress_response_interval integer, connect_timeout integer, read_timeout integer,"
                + " force_start integer)");
        // No tag column here. A range row relates to its download only through url.
        db.execSQL("create table thread_info(id integer primary key autoincrement, thread_id integer, url text,"
                + " start_position integer, end_position integer, current_position integer, file_size integer)");
    }

    // Saved downloads are not carried across versions: the tables start again empty.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists task_info");
        db.execSQL("drop table if exists task_config");
        db.execSQL("drop table if exists thread_info");
        // All three tables are dropped first because create table without "if not exists" fails on
        // an existing table.
        onCreate(db);
    }
}
