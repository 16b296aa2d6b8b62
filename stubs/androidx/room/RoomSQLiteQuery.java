package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Stand-in for AndroidX Room's RoomSQLiteQuery: SQL with typed arguments bound 1-based. Room
 * pools these; the stand-in makes a new one each time and release only drops the arguments.
 */
public class RoomSQLiteQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
    private final String sql;
    private final Object[] arguments;

    private RoomSQLiteQuery(String sql, int argumentCount) {
        this.sql = sql;
        this.arguments = new Object[argumentCount + 1];
    }

    public static RoomSQLiteQuery acquire(String query, int argumentCount) {
        return new RoomSQLiteQuery(query, argumentCount);
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        // Only null, Long and String arguments are replayed here, while Room's RoomSQLiteQuery
        // also binds doubles and blobs.
        for (int index = 1; index < arguments.length; index++) {
            Object argument = arguments[index];
            if (argument == null) {
                program.bindNull(index);
            } else if (argument instanceof Long) {
                program.bindLong(index, (Long) argument);
            } else {
                program.bindString(index, (String) argument);
            }
        }
    }

    @Override
    public void bindNull(int index) {
        arguments[index] = null;
    }

    @Override
    public void bindLong(int index, long value) {
        arguments[index] = value;
    }

    @Override
    public void bindString(int index, String value) {
        arguments[index] = value;
    }

    public void release() {
        java.util.Arrays.fill(arguments, null);
    }
}
