package com.example.edcationcloud.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import java.io.IOException;
import java.io.UncheckedIOException;

import app.core.AppDatabaseSchema;
import app.core.CompositeHelper;
import app.core.ResourceHolder;

/**
 * The generated side of AppDatabase: the open helper runs AppDatabaseSchema's create and validate
 * under the schema's identity hash, and the DAOs are made once each.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the double-checked creation in the getters hands each DAO to other threads fully
     * built. Each DAO is made at most once.
     */
    private volatile AppDatabaseSchema systemLogDao;
    private volatile ResourceHolder packageDao;
    private volatile CompositeHelper violationDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1. Room compares the identity hash below with the one stored in the file,
        // so the hash must change with any change to the tables.
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                AppDatabaseSchema.createAllTables(db);
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                // Drops every table of the schema when Room rebuilds the file. A table added to
                // createAllTables must be dropped here too.
                db.execSQL("DROP TABLE IF EXISTS `SystemLogItem`");
                db.execSQL("DROP TABLE IF EXISTS `KeyValueEntity`");
                db.execSQL("DROP TABLE IF EXISTS `PkgClsState`");
                db.execSQL("DROP TABLE IF EXISTS `GuidanceInfoEntity`");
                db.execSQL("DROP TABLE IF EXISTS `ViolationData`");
                db.execSQL("DROP TABLE IF EXISTS `AppStatus`");
                db.execSQL("DROP TABLE IF EXISTS `AppIcon`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // Passes the first creation of the file on to the callbacks added on the database
                // builder.
                for (RoomDatabase.Callback callback : mCallbacks) {
                    callback.onCreate(db);
                }
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                for (RoomDatabase.Callback callback : mCallbacks) {
                    callback.onOpen(db);
                }
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Validation can throw IOException, which this override may not declare, so it is
                // rethrown unchecked.
                try {
                    return AppDatabaseSchema.onValidateSchema(db);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }, "eed7edffe05e6cebd54f36b7ba120ef4");
        return new FrameworkSQLiteOpenHelper(configuration.context, configuration.name, openCallback);
    }

    @Override
    public AppDatabaseSchema getSystemLogDao() {
        // Checked again inside the lock, so two threads racing here still build only one DAO.
        if (systemLogDao == null) {
            synchronized (this) {
                if (systemLogDao == null) {
                    systemLogDao = new AppDatabaseSchema(this, 0);
                }
            }
        }
        return systemLogDao;
    }

    @Override
    public ResourceHolder getPackageDao() {
        if (packageDao == null) {
            synchronized (this) {
                if (packageDao == null) {
                    packageDao = new ResourceHolder(this);
                }
            }
        }
        return packageDao;
    }

    @Override
    public CompositeHelper getViolationDao() {
        if (violationDao == null) {
            synchronized (this) {
                if (violationDao == null) {
                    violationDao = new CompositeHelper(this);
                }
            }
        }
        return violationDao;
    }
}
