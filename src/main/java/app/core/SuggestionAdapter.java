package app.core;

import android.database.Cursor;

/** A list adapter over a cursor (androidx's CursorAdapter): the cursor it shows now. */
public abstract class SuggestionAdapter {
    /**
     * Null when no cursor is shown.
     */
    public Cursor cursor;
}
