/*
 * Abstract base for Room statements that run against AppDatabase; as SharedSQLiteStatement
 * requires, subclasses supply the SQL through createQuery.
 */
package rikka.shizuku;

import androidx.room.SharedSQLiteStatement;

import com.example.edcationcloud.database.AppDatabase;

/**
 * Passes the database straight to SharedSQLiteStatement.
 */
public abstract class EntityDeletionOrUpdateAdapter extends SharedSQLiteStatement {
    public EntityDeletionOrUpdateAdapter(AppDatabase database) {
        super(database);
    }
}
