/*
 * Checks the Room schema validation in AppDatabaseSchema both ways. A database built by the app's
 * start-up must pass, and a database built from the same create statements but missing one index
 * must fail.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseSchemaTest {
    @Test
    public void startUpBuildsAFreshDatabaseThatValidates() throws Exception {
        // App's start-up made the holder, which built "hat_systemlog_db" once the user was unlocked.
        SupportSQLiteDatabase db = AppDatabaseHolder.getInstance().database.getOpenHelper().getWritableDatabase();
        ValidationResult result = AppDatabaseSchema.onValidateSchema(db);
        // The expected/found message is used as the assertion text, so a failure prints the schema
        // mismatch.
        assertTrue(result.expectedFoundMsg, result.isValid);
    }

    @Test
    public void staleSchemaFailsValidation() throws Exception {
        // Every table as written except the last one's unique index.
        SupportSQLiteDatabase db = new FrameworkSQLiteDatabase(SQLiteDatabase.create(null));
        // SQLiteDatabase.create(null) gives an in-memory database, so each run starts with no
        // tables.
        AppDatabaseSchema.createAllTables(db);
        db.execSQL("DROP INDEX `index_AppIcon_packageName`");
        ValidationResult result = AppDatabaseSchema.onValidateSchema(db);
        assertFalse(result.isValid);
        // Because the message must begin with "AppIcon(", the failure is pinned to the table whose
        // index was dropped, not to some other table.
        assertTrue(result.expectedFoundMsg, result.expectedFoundMsg.startsWith("AppIcon("));
    }
}
