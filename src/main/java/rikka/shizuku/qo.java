package rikka.shizuku;

import androidx.room.SharedSQLiteStatement;

import com.example.edcationcloud.database.AppDatabase;

/**
 * Passes the database straight to SharedSQLiteStatement.
 */
public abstract class qo extends SharedSQLiteStatement {
    public qo(AppDatabase database) {
        super(database);
    }
}
