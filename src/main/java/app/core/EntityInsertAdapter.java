/*
 * Turns entity objects into inserted rows for Room. Room compiles the SQL from createQuery, then
 * calls bind for each entity, which copies its getters into the statement's numbered placeholders
 * in the order the column list names them. The kind is fixed at construction and selects both the
 * SQL and the binding, so the two switches must stay in step. Two private helpers write SQL NULL
 * for a null boxed id or string.
 */
package app.core;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.edcationcloud.data.entity.PkgClsState;
import com.example.edcationcloud.data.entity.SystemLogItem;
import com.example.edcationcloud.data.entity.ViolationData;
import com.example.edcationcloud.database.AppDatabase;

/**
 * The DAOs' insert adapters, merged into one class: kind picks the entity and its statement.
 * Kind 2 inserts SystemLogItem rows, kind 3 PkgClsState rows, kind 6 ViolationData rows.
 */
public final class EntityInsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Fixed for the adapter's life. An entity passed to bind must be of the class this kind names,
     * or the cast fails with ClassCastException.
     */
    public final int kind;

    public EntityInsertAdapter(AppDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 2:
                // OR ABORT makes this insert fail when a row with the same key already exists.
                // Kinds 3 and 6 use OR REPLACE, which overwrites that row instead.
                return "INSERT OR ABORT INTO `SystemLogItem` (`_id`,`type`,`content`,`param`,`createTime`,`state`,`isOutside`,`environment`) VALUES (?,?,?,?,?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `PkgClsState` (`_id`,`name`,`pkg`,`cls`,`unique`,`isEnable`,`type`,`isPkgDisable`) VALUES (?,?,?,?,?,?,?,?)";
            case 6:
                return "INSERT OR REPLACE INTO `ViolationData` (`id`,`name`,`type`,`violationId`,`wDesc`) VALUES (?,?,?,?,?)";
            default:
                // An unknown kind fails here, when the statement is first built and before any
                // entity is bound.
                throw new IllegalStateException("No insert statement for kind " + kind);
        }
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 2:
                SystemLogItem item = (SystemLogItem) entity;
                // Placeholder indices start at 1 and follow the column order of the kind-2 INSERT,
                // so _id is 1 and environment is 8.
                bindLong(statement, 1, item.get_id());
                statement.bindLong(2, item.getType());
                bindString(statement, 3, item.getContent());
                bindString(statement, 4, item.getParam());
                statement.bindLong(5, item.getCreateTime());
                statement.bindLong(6, item.getState());
                statement.bindLong(7, item.isOutside());
                bindString(statement, 8, item.getEnvironment());
                // Each case returns so that control does not fall into the next kind's cast.
                return;
            case 3:
                PkgClsState state = (PkgClsState) entity;
                bindLong(statement, 1, state.get_id());
                bindString(statement, 2, state.getName());
                statement.bindString(3, state.getPkg());
                bindString(statement, 4, state.getCls());
                statement.bindString(5, state.getUnique());
                // Booleans are stored as 1 or 0, so an enabled entry binds 1.
                statement.bindLong(6, state.isEnable() ? 1 : 0);
                statement.bindLong(7, state.getType());
                statement.bindLong(8, state.isPkgDisable() ? 1 : 0);
                return;
            case 6:
                ViolationData violation = (ViolationData) entity;
                statement.bindLong(1, violation.getId());
                bindString(statement, 2, violation.getName());
                statement.bindLong(3, violation.getType());
                statement.bindString(4, violation.getViolationId());
                bindString(statement, 5, violation.getWDesc());
                return;
            default:
                throw new IllegalStateException("No insert statement for kind " + kind);
        }
    }

    private static void bindLong(SupportSQLiteStatement statement, int index, Long value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }

    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
