/*
 * Builds, checks and reads an app's SQLite schema with Room's helpers. createAllTables creates
 * seven tables, five unique indexes and a single-row room_master_table. onValidateSchema rebuilds
 * the expected description of each table and compares it with what TableInfo.read finds in the
 * live database, stopping at the first table that differs. An instance wraps one AppDatabase_Impl
 * that findByType and insert both use. insert also needs the inserter field, which the constructor
 * sets only when mode is not 1.
 */
package app.core;

import android.database.Cursor;

import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.example.edcationcloud.data.entity.GuidanceInfoEntity;
import com.example.edcationcloud.data.entity.SystemLogItem;
import com.example.edcationcloud.database.AppDatabase_Impl;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabaseSchema {

   /**
    * Final and assigned in both constructor branches; findByType and insert both run against this
    * one database object.
    */
   public final AppDatabase_Impl database;
   // The system log's insert adapter; set in the system log mode only.
   public EntityInsertAdapter inserter;

   // Creates every table and index of the database and records the schema identity hash.
   public static void createAllTables(SupportSQLiteDatabase _db) {
      // IF NOT EXISTS lets this run on a file that already holds some of these tables without
      // failing, but an existing table is left untouched even if its columns differ;
      // onValidateSchema is what catches such a difference.
      _db.execSQL("CREATE TABLE IF NOT EXISTS `SystemLogItem` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER NOT NULL, `content` TEXT NOT NULL, `param` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `state` INTEGER NOT NULL, `isOutside` INTEGER NOT NULL, `environment` TEXT)");
      _db.execSQL("CREATE TABLE IF NOT EXISTS `KeyValueEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT NOT NULL, `value` TEXT)");
      // The unique index allows only one row per key: a second row with the same key raises a
      // constraint error unless the insert uses a conflict strategy such as REPLACE.
      _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_KeyValueEntity_key` ON `KeyValueEntity` (`key`)");
      // `unique` is an SQL keyword, so the backticks around column names are required here and not
      // only style.
      _db.execSQL("CREATE TABLE IF NOT EXISTS `PkgClsState` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `pkg` TEXT NOT NULL, `cls` TEXT, `unique` TEXT NOT NULL, `isEnable` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isPkgDisable` INTEGER NOT NULL)");
      _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PkgClsState_unique` ON `PkgClsState` (`unique`)");
      _db.execSQL("CREATE TABLE IF NOT EXISTS `GuidanceInfoEntity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER NOT NULL, `content` TEXT NOT NULL)");
      // id is declared NOT NULL with a separate PRIMARY KEY clause, which is why onValidateSchema
      // expects notNull true for it, unlike the AUTOINCREMENT ids of the other tables.
      _db.execSQL("CREATE TABLE IF NOT EXISTS `ViolationData` (`id` INTEGER NOT NULL, `name` TEXT, `type` INTEGER NOT NULL, `violationId` TEXT NOT NULL, `wDesc` TEXT, PRIMARY KEY(`id`))");
      _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ViolationData_violationId` ON `ViolationData` (`violationId`)");
      _db.execSQL("CREATE TABLE IF NOT EXISTS `AppStatus` (`packageName` TEXT NOT NULL, `isDisabled` INTEGER NOT NULL, `name` TEXT NOT NULL, `version` INTEGER NOT NULL, `isSystemApp` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
      // packageName is already the primary key, yet this separate unique index must also exist
      // because onValidateSchema expects it by name.
      _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AppStatus_packageName` ON `AppStatus` (`packageName`)");
      _db.execSQL("CREATE TABLE IF NOT EXISTS `AppIcon` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `packageName` TEXT NOT NULL, `appName` TEXT NOT NULL, `versionName` TEXT, `iconUrl` TEXT, `mark` TEXT)");
      _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AppIcon_packageName` ON `AppIcon` (`packageName`)");
      _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // INSERT OR REPLACE on a constant id keeps room_master_table at one row, so running this
      // again overwrites the stored hash instead of adding a second row.
      _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eed7edffe05e6cebd54f36b7ba120ef4')");
   }

    /**
     * Returns the first GuidanceInfoEntity row whose type equals the argument, or null when none
     * match; type has no unique index and the query has no ORDER BY, so with several matches
     * SQLite decides which row comes first.
     */
    public GuidanceInfoEntity findByType(int type) {
        // The 1 is the number of ? placeholders the pooled statement must hold.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM GuidanceInfoEntity WHERE type = ?", 1);
        int _argIndex = 1;
        // Binding is 1-based: findByType(3) puts 3 into the single placeholder, so the query runs
        // as type = 3.
        _statement.bindLong(_argIndex, type);
        // Room rejects this blocking read when the current thread is inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction();
        Cursor _cursor = database.query(_statement);
        try {
            // Columns are found by name, so the order in which SELECT * returns them does not
            // matter, and a missing column throws instead of reading the wrong index.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            GuidanceInfoEntity _result = null;
            // moveToFirst is false on an empty result, which leaves _result null; only the first
            // row is ever read.
            if (_cursor.moveToFirst()) {
                Long _tmpId;
                // _id goes into a boxed Long so that a null key maps to null rather than 0.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final int _tmpType;
                // type is NOT NULL in the schema, so it is read directly with no null check.
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final String _tmpContent;
                // The null check keeps getString from reading a null cell; since the schema
                // declares content NOT NULL, stored rows normally take the else branch.
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _result = new GuidanceInfoEntity(_tmpId, _tmpType, _tmpContent);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

   // Writes one system log row in its own transaction.
   public void insert(SystemLogItem item) {
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
         // Depends on inserter, which stays null for an instance built with mode 1, so only
         // instances from the constructor's default branch can call this.
         inserter.insert(item);
         // setTransactionSuccessful must come after the insert and before endTransaction; if
         // inserter.insert throws, endTransaction runs without it and the row is rolled back.
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   // Mode 1 only keeps the database; any other mode also builds the statement adapters.
   public AppDatabaseSchema(AppDatabase_Impl database, int mode) {
      // Any value other than 1, including 0 or a negative number, takes the default branch.
      switch (mode) {
         case 1:
            // database is final, so each branch has to assign it exactly once before returning.
            this.database = database;
            return;
         default:
            this.database = database;
            // The inserter is handed the same database instance that findByType and insert use.
            this.inserter = new EntityInsertAdapter(database, 2);
            new EntityUpdateAdapter(database, 0);
            new EntityUpdateAdapter(database, 1);
            new SharedStatement(database, 0);
            return;
      }
   }

   // Compares every expected table with the one found in the database.
   public static ValidationResult onValidateSchema(SupportSQLiteDatabase _db) throws IOException {
      // Each table is checked the same way: build the expected columns, foreign keys and indexes,
      // read the live table with TableInfo.read, and compare them with equals; the first mismatch
      // returns a failed result and the tables after it are not checked.
      HashMap<String, TableInfo.Column> _columnsSystemLogItem = new HashMap(8);
      // The fourth TableInfo.Column argument is the column's position in the primary key, with 0 meaning
      // the column is not part of it. The third argument says NOT NULL. `_id` is false there
      // because INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL may hold null, which matches
      // the CREATE statement. Each entry must agree exactly with its CREATE statement, or
      // validation fails on a correctly built database.
      _columnsSystemLogItem.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsSystemLogItem.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsSystemLogItem.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsSystemLogItem.put("param", new TableInfo.Column("param", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsSystemLogItem.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsSystemLogItem.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsSystemLogItem.put("isOutside", new TableInfo.Column("isOutside", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      // environment is the only nullable column besides _id in this table, matching the CREATE
      // statement, which leaves out NOT NULL for it.
      _columnsSystemLogItem.put("environment", new TableInfo.Column("environment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      // No table in this schema declares foreign keys, so every expected foreign-key set is empty,
      // and a foreign key present in the live table would make equals fail.
      HashSet _foreignKeysSystemLogItem = new HashSet(0);
      HashSet<TableInfo.Index> _indicesSystemLogItem = new HashSet(0);
      TableInfo _infoSystemLogItem = new TableInfo("SystemLogItem", _columnsSystemLogItem, _foreignKeysSystemLogItem, _indicesSystemLogItem);
      TableInfo _existingSystemLogItem = TableInfo.read(_db, "SystemLogItem");
      if (!_infoSystemLogItem.equals(_existingSystemLogItem)) {
         // The message puts the expected and found descriptions side by side, so a mismatch shows
         // which column or index differs.
         return new ValidationResult(false, "SystemLogItem(com.example.edcationcloud.data.entity.SystemLogItem).\n Expected:\n" + _infoSystemLogItem + "\n Found:\n" + _existingSystemLogItem);
      } else {
         HashMap<String, TableInfo.Column> _columnsKeyValueEntity = new HashMap(3);
         _columnsKeyValueEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
         _columnsKeyValueEntity.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
         _columnsKeyValueEntity.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
         HashSet _foreignKeysKeyValueEntity = new HashSet(0);
         HashSet<TableInfo.Index> _indicesKeyValueEntity = new HashSet(1);
         // The expected index must match the name, uniqueness, column list and sort order;
         // renaming index_KeyValueEntity_key in the CREATE statement without changing it here
         // would fail validation.
         _indicesKeyValueEntity.add(new TableInfo.Index("index_KeyValueEntity_key", true, Arrays.asList("key"), Arrays.asList("ASC")));
         TableInfo _infoKeyValueEntity = new TableInfo("KeyValueEntity", _columnsKeyValueEntity, _foreignKeysKeyValueEntity, _indicesKeyValueEntity);
         TableInfo _existingKeyValueEntity = TableInfo.read(_db, "KeyValueEntity");
         if (!_infoKeyValueEntity.equals(_existingKeyValueEntity)) {
            return new ValidationResult(false, "KeyValueEntity(com.example.edcationcloud.data.entity.KeyValueEntity).\n Expected:\n" + _infoKeyValueEntity + "\n Found:\n" + _existingKeyValueEntity);
         } else {
            HashMap<String, TableInfo.Column> _columnsPkgClsState = new HashMap(8);
            _columnsPkgClsState.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsPkgClsState.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsPkgClsState.put("pkg", new TableInfo.Column("pkg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsPkgClsState.put("cls", new TableInfo.Column("cls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            // The map key, the Column name and the CREATE statement must all spell `unique` the
            // same way, or the lookup by column name finds no match.
            _columnsPkgClsState.put("unique", new TableInfo.Column("unique", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsPkgClsState.put("isEnable", new TableInfo.Column("isEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsPkgClsState.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsPkgClsState.put("isPkgDisable", new TableInfo.Column("isPkgDisable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            HashSet _foreignKeysPkgClsState = new HashSet(0);
            HashSet<TableInfo.Index> _indicesPkgClsState = new HashSet(1);
            _indicesPkgClsState.add(new TableInfo.Index("index_PkgClsState_unique", true, Arrays.asList("unique"), Arrays.asList("ASC")));
            TableInfo _infoPkgClsState = new TableInfo("PkgClsState", _columnsPkgClsState, _foreignKeysPkgClsState, _indicesPkgClsState);
            TableInfo _existingPkgClsState = TableInfo.read(_db, "PkgClsState");
            if (!_infoPkgClsState.equals(_existingPkgClsState)) {
               return new ValidationResult(false, "PkgClsState(com.example.edcationcloud.data.entity.PkgClsState).\n Expected:\n" + _infoPkgClsState + "\n Found:\n" + _existingPkgClsState);
            } else {
               HashMap<String, TableInfo.Column> _columnsGuidanceInfoEntity = new HashMap(3);
               _columnsGuidanceInfoEntity.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
               _columnsGuidanceInfoEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
               _columnsGuidanceInfoEntity.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
               HashSet _foreignKeysGuidanceInfoEntity = new HashSet(0);
               HashSet<TableInfo.Index> _indicesGuidanceInfoEntity = new HashSet(0);
               TableInfo _infoGuidanceInfoEntity = new TableInfo("GuidanceInfoEntity", _columnsGuidanceInfoEntity, _foreignKeysGuidanceInfoEntity, _indicesGuidanceInfoEntity);
               TableInfo _existingGuidanceInfoEntity = TableInfo.read(_db, "GuidanceInfoEntity");
               if (!_infoGuidanceInfoEntity.equals(_existingGuidanceInfoEntity)) {
                  return new ValidationResult(false, "GuidanceInfoEntity(com.example.edcationcloud.data.entity.GuidanceInfoEntity).\n Expected:\n" + _infoGuidanceInfoEntity + "\n Found:\n" + _existingGuidanceInfoEntity);
               } else {
                  HashMap<String, TableInfo.Column> _columnsViolationData = new HashMap(5);
                  // notNull is true here because the CREATE statement declares id INTEGER NOT
                  // NULL, unlike the AUTOINCREMENT ids checked above.
                  _columnsViolationData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                  _columnsViolationData.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                  _columnsViolationData.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                  _columnsViolationData.put("violationId", new TableInfo.Column("violationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                  _columnsViolationData.put("wDesc", new TableInfo.Column("wDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                  HashSet _foreignKeysViolationData = new HashSet(0);
                  HashSet<TableInfo.Index> _indicesViolationData = new HashSet(1);
                  _indicesViolationData.add(new TableInfo.Index("index_ViolationData_violationId", true, Arrays.asList("violationId"), Arrays.asList("ASC")));
                  TableInfo _infoViolationData = new TableInfo("ViolationData", _columnsViolationData, _foreignKeysViolationData, _indicesViolationData);
                  TableInfo _existingViolationData = TableInfo.read(_db, "ViolationData");
                  if (!_infoViolationData.equals(_existingViolationData)) {
                     return new ValidationResult(false, "ViolationData(com.example.edcationcloud.data.entity.ViolationData).\n Expected:\n" + _infoViolationData + "\n Found:\n" + _existingViolationData);
                  } else {
                     HashMap<String, TableInfo.Column> _columnsAppStatus = new HashMap(5);
                     // packageName is primary key position 1 and also the single column of the
                     // unique index added below, so both the key and the index must stay in
                     // createAllTables.
                     _columnsAppStatus.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                     _columnsAppStatus.put("isDisabled", new TableInfo.Column("isDisabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                     _columnsAppStatus.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                     _columnsAppStatus.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                     _columnsAppStatus.put("isSystemApp", new TableInfo.Column("isSystemApp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                     HashSet _foreignKeysAppStatus = new HashSet(0);
                     HashSet<TableInfo.Index> _indicesAppStatus = new HashSet(1);
                     _indicesAppStatus.add(new TableInfo.Index("index_AppStatus_packageName", true, Arrays.asList("packageName"), Arrays.asList("ASC")));
                     TableInfo _infoAppStatus = new TableInfo("AppStatus", _columnsAppStatus, _foreignKeysAppStatus, _indicesAppStatus);
                     TableInfo _existingAppStatus = TableInfo.read(_db, "AppStatus");
                     if (!_infoAppStatus.equals(_existingAppStatus)) {
                        return new ValidationResult(false, "AppStatus(com.example.edcationcloud.data.entity.AppStatus).\n Expected:\n" + _infoAppStatus + "\n Found:\n" + _existingAppStatus);
                     } else {
                        // AppIcon is the last table checked, so reaching its else branch means all
                        // seven tables matched.
                        HashMap<String, TableInfo.Column> _columnsAppIcon = new HashMap(6);
                        _columnsAppIcon.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAppIcon.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAppIcon.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAppIcon.put("versionName", new TableInfo.Column("versionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAppIcon.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAppIcon.put("mark", new TableInfo.Column("mark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        HashSet _foreignKeysAppIcon = new HashSet(0);
                        HashSet<TableInfo.Index> _indicesAppIcon = new HashSet(1);
                        _indicesAppIcon.add(new TableInfo.Index("index_AppIcon_packageName", true, Arrays.asList("packageName"), Arrays.asList("ASC")));
                        TableInfo _infoAppIcon = new TableInfo("AppIcon", _columnsAppIcon, _foreignKeysAppIcon, _indicesAppIcon);
                        TableInfo _existingAppIcon = TableInfo.read(_db, "AppIcon");
                        if (!_infoAppIcon.equals(_existingAppIcon)) {
                           return new ValidationResult(false, "AppIcon(com.example.edcationcloud.data.entity.AppIcon).\n Expected:\n" + _infoAppIcon + "\n Found:\n" + _existingAppIcon);
                        } else {
                           // A passing result carries no message, so the second argument is null.
                           return new ValidationResult(true, null);
                        }
                     }
                  }
               }
            }
         }
      }
   }
}
