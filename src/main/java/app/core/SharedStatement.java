package app.core;

import androidx.room.SharedSQLiteStatement;

import com.example.edcationcloud.database.AppDatabase;

/**
 * The DAOs' shared statements (deletes and updates by query), merged into one class: kind picks
 * the statement: kind 3 empties PkgClsState, kind 9 ViolationData. A kind that no DAO method runs
 * (0, the system log's, ...) has none and throws.
 */
public final class SharedStatement extends SharedSQLiteStatement {
    public final int kind;

    public SharedStatement(AppDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Room calls createQuery when it first compiles the statement. An unknown kind therefore
        // throws at that first use, not at construction.
        switch (kind) {
            case 3:
                // There is no WHERE clause, so every row is deleted.
                return "DELETE FROM PkgClsState";
            case 9:
                return "DELETE FROM ViolationData";
            default:
                throw new IllegalStateException("No statement for kind " + kind);
        }
    }
}
