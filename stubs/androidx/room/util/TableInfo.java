package androidx.room.util;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for AndroidX Room's TableInfo: a table's columns, foreign keys and indices, either as
 * the generated code expects them or as read from a database, so the two can be compared.
 */
public final class TableInfo {
    public static final int CREATED_FROM_ENTITY = 1;
    public static final int CREATED_FROM_DATABASE = 2;

    public final String name;
    public final Map<String, Column> columns;
    public final Set foreignKeys;
    public final Set<Index> indices;

    public TableInfo(String name, Map<String, Column> columns, Set foreignKeys, Set<Index> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    public static TableInfo read(SupportSQLiteDatabase database, String tableName) {
        Map<String, Column> columns = new HashMap<>();
        Cursor cursor = database.query("PRAGMA table_info(`" + tableName + "`)");
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                columns.put(name, new Column(name, cursor.getString(cursor.getColumnIndex("type")),
                        cursor.getInt(cursor.getColumnIndex("notnull")) != 0, cursor.getInt(cursor.getColumnIndex("pk")),
                        cursor.getString(cursor.getColumnIndex("dflt_value")), CREATED_FROM_DATABASE));
            }
        } finally {
            cursor.close();
        }
        // Foreign keys are kept as "table(from)->(to)" texts: enough to tell them apart.
        Set<String> foreignKeys = new HashSet<>();
        cursor = database.query("PRAGMA foreign_key_list(`" + tableName + "`)");
        try {
            while (cursor.moveToNext()) {
                foreignKeys.add(cursor.getString(cursor.getColumnIndex("table")) + "(" + cursor.getString(cursor.getColumnIndex("from"))
                        + ")->(" + cursor.getString(cursor.getColumnIndex("to")) + ")");
            }
        } finally {
            cursor.close();
        }
        return new TableInfo(tableName, columns, foreignKeys, readIndices(database, tableName));
    }

    // Only indices made by CREATE INDEX (origin "c") count; those of constraints are SQLite's own.
    private static Set<Index> readIndices(SupportSQLiteDatabase database, String tableName) {
        Set<Index> indices = new HashSet<>();
        Cursor list = database.query("PRAGMA index_list(`" + tableName + "`)");
        try {
            while (list.moveToNext()) {
                if (!"c".equals(list.getString(list.getColumnIndex("origin")))) {
                    continue;
                }
                String name = list.getString(list.getColumnIndex("name"));
                TreeMap<Integer, String[]> keyColumns = new TreeMap<>();
                Cursor info = database.query("PRAGMA index_xinfo(`" + name + "`)");
                try {
                    while (info.moveToNext()) {
                        if (info.getInt(info.getColumnIndex("key")) == 1) {
                            keyColumns.put(info.getInt(info.getColumnIndex("seqno")), new String[]{info.getString(info.getColumnIndex("name")),
                                    info.getInt(info.getColumnIndex("desc")) > 0 ? "DESC" : "ASC"});
                        }
                    }
                } finally {
                    info.close();
                }
                List<String> columns = new ArrayList<>();
                List<String> orders = new ArrayList<>();
                for (String[] column : keyColumns.values()) {
                    columns.add(column[0]);
                    orders.add(column[1]);
                }
                indices.add(new Index(name, list.getInt(list.getColumnIndex("unique")) == 1, columns, orders));
            }
        } finally {
            list.close();
        }
        return indices;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TableInfo)) {
            return false;
        }
        TableInfo other = (TableInfo) o;
        return name.equals(other.name) && columns.equals(other.columns) && foreignKeys.equals(other.foreignKeys)
                && (indices == null || other.indices == null || indices.equals(other.indices));
    }

    @Override
    public int hashCode() {
        return (name.hashCode() * 31 + columns.hashCode()) * 31 + foreignKeys.hashCode();
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + '}';
    }

    /**
     * Columns are equal on name, declared NOT NULL, position in the primary key (0: not in it) and
     * type affinity; an entity's default value must match the one in the database.
     */
    public static final class Column {
        public final String name;
        public final String type;
        public final int affinity;
        public final boolean notNull;
        public final int primaryKeyPosition;
        public final String defaultValue;
        private final int createdFrom;

        public Column(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.defaultValue = defaultValue;
            this.createdFrom = createdFrom;
            this.affinity = findAffinity(type);
        }

        // SQLite's rules for a declared type: INTEGER 3, TEXT 2, BLOB 5, REAL 4, else NUMERIC 1.
        private static int findAffinity(String type) {
            if (type == null) {
                return 5;
            }
            String upper = type.toUpperCase(java.util.Locale.US);
            if (upper.contains("INT")) {
                return 3;
            }
            if (upper.contains("CHAR") || upper.contains("CLOB") || upper.contains("TEXT")) {
                return 2;
            }
            if (upper.contains("BLOB")) {
                return 5;
            }
            if (upper.contains("REAL") || upper.contains("FLOA") || upper.contains("DOUB")) {
                return 4;
            }
            return 1;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Column)) {
                return false;
            }
            Column other = (Column) o;
            if (primaryKeyPosition != other.primaryKeyPosition || notNull != other.notNull || !name.equals(other.name)) {
                return false;
            }
            if (createdFrom == CREATED_FROM_ENTITY && other.createdFrom == CREATED_FROM_DATABASE
                    && defaultValue != null && !defaultValue.equals(other.defaultValue)) {
                return false;
            }
            if (createdFrom == CREATED_FROM_DATABASE && other.createdFrom == CREATED_FROM_ENTITY
                    && other.defaultValue != null && !other.defaultValue.equals(defaultValue)) {
                return false;
            }
            return affinity == other.affinity;
        }

        @Override
        public int hashCode() {
            return ((name.hashCode() * 31 + affinity) * 31 + (notNull ? 1231 : 1237)) * 31 + primaryKeyPosition;
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', affinity='" + affinity + "', notNull=" + notNull
                    + ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
        }
    }

    /**
     * Indices are equal on name, uniqueness, columns and their orders.
     */
    public static final class Index {
        public final String name;
        public final boolean unique;
        public final List<String> columns;
        public final List<String> orders;

        public Index(String name, boolean unique, List<String> columns, List<String> orders) {
            this.name = name;
            this.unique = unique;
            this.columns = columns;
            this.orders = orders;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Index)) {
                return false;
            }
            Index other = (Index) o;
            // Names must match exactly here, and hashCode uses the full name. Room's Index treats
            // any two names starting with "index_" as equal and hashes only that prefix.
            return unique == other.unique && name.equals(other.name) && columns.equals(other.columns) && orders.equals(other.orders);
        }

        @Override
        public int hashCode() {
            return ((name.hashCode() * 31 + (unique ? 1 : 0)) * 31 + columns.hashCode()) * 31 + orders.hashCode();
        }

        @Override
        public String toString() {
            return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + ", orders=" + orders + '}';
        }
    }
}
