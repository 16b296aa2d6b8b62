package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.example.edcationcloud.database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseSchemaTest {
    @Test
    public void freshDatabaseIsCreatedAndValidates() throws Exception {
        AppDatabase database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "hat_systemlog_db")
                .allowMainThreadQueries().build();
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        ValidationResult result = AppDatabaseSchema.onValidateSchema(db);
        assertTrue(result.expectedFoundMsg, result.isValid);
    }

    @Test
    public void staleSchemaFailsValidation() throws Exception {
        // Every table as written except the last one's unique index.
        SupportSQLiteDatabase db = new FrameworkSQLiteDatabase(SQLiteDatabase.create(null));
        AppDatabaseSchema.createAllTables(db);
        db.execSQL("DROP INDEX `index_AppIcon_packageName`");
        ValidationResult result = AppDatabaseSchema.onValidateSchema(db);
        assertFalse(result.isValid);
        assertTrue(result.expectedFoundMsg, result.expectedFoundMsg.startsWith("AppIcon("));
    }
}
