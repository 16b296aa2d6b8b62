package com.hzsoft.mdm;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the provider of the MDM companion app (package com.hzsoft.mdm, authority
 * com.hzsoft.mdm.MDM), another app on a real tablet. It keeps the switches the app sets: each path
 * (disable_usb, set_factory_mode, custome_setting, ...) holds the values last updated on it, and a
 * query of the path answers them as one row (no row for a path never set). mdm_state holds the
 * companion's activation state in column "state": 0 until a run activates it by an update.
 */
public class MDM extends ContentProvider {
    private final Map<String, ContentValues> paths = new HashMap<>();

    @Override
    public boolean onCreate() {
        ContentValues state = new ContentValues();
        state.put("state", 0);
        paths.put("mdm_state", state);
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ContentValues values = paths.get(path(uri));
        if (values == null) {
            return null;
        }
        String[] columns = values.keySet().toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        Object[] row = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            row[i] = values.get(columns[i]);
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        synchronized (this) {
            ContentValues stored = paths.get(path(uri));
            if (stored == null) {
                stored = new ContentValues();
                paths.put(path(uri), stored);
            }
            stored.putAll(values);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return 1;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        update(uri, values, null, null);
        return uri;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        return paths.remove(path(uri)) != null ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private static String path(Uri uri) {
        String path = uri.getPath();
        return path == null ? "" : path.startsWith("/") ? path.substring(1) : path;
    }
}
