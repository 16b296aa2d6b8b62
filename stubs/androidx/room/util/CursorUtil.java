package androidx.room.util;

import android.database.Cursor;

/**
 * Stand-in for AndroidX Room's CursorUtil: the column lookup that generated DAOs use.
 */
public final class CursorUtil {
    private CursorUtil() {
    }

    // Throws IllegalArgumentException when the cursor has no such column.
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        // Room's CursorUtil also retries the name wrapped in backticks before throwing; this stub
        // does not.
        return cursor.getColumnIndexOrThrow(name);
    }
}
