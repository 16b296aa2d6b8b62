/*
 * Holds an AppDatabase in a public field to act as a DatabaseProvider.
 */
package app.core;

import com.example.edcationcloud.database.AppDatabase;

public final class DatabaseHolder implements DatabaseProvider {
    public AppDatabase database;
}
