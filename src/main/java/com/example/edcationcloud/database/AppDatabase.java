package com.example.edcationcloud.database;

import androidx.room.RoomDatabase;

import app.core.AppDatabaseSchema;
import app.core.CompositeHelper;
import app.core.ResourceHolder;

/**
 * The app's Room database "hat_systemlog_db": the system log, the package/class policy, the
 * violations, guidance texts, key/values and app states. AppDatabase_Impl is its implementation.
 */
public abstract class AppDatabase extends RoomDatabase {
    /**
     * The SystemLogItem DAO. AppDatabaseSchema also holds the table creation and validation that
     * the open helper runs.
     */
    public abstract AppDatabaseSchema getSystemLogDao();

    /** The PkgClsState DAO (ResourceHolder's database role). */
    public abstract ResourceHolder getPackageDao();

    /** The ViolationData DAO (CompositeHelper's database role). */
    public abstract CompositeHelper getViolationDao();
}
