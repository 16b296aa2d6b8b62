package app.core;

import android.database.Cursor;

/**
 * A list adapter's cursor state that SettingsChangeObserver (kind 0) requeries when the data under
 * the cursor changes.
 */
public abstract class CursorHolder {
    public boolean autoRequery;
    public Cursor cursor;
    public boolean dataValid;
}
