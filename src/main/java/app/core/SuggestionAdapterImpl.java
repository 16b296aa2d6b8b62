package app.core;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

/**
 * The search suggestions adapter (AppCompat's SuggestionsAdapter): its suggestions come from the
 * provider that the searchable names, queried off the UI thread by CursorSuggestionFilter.
 */
public class SuggestionAdapterImpl extends SuggestionAdapter {
    public View anchorView;
    public SearchableInfo searchContext;

    /** The searchable's suggestions for the query, at most 50; null when it names no provider. */
    public Cursor runQuery(SearchableInfo searchable, String query) {
        // Without an authority there is no provider to ask, so callers must accept null.
        if (searchable == null || searchable.getSuggestAuthority() == null) {
            return null;
        }
        Uri.Builder uriBuilder = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority(searchable.getSuggestAuthority()).query("").fragment("");
        String contentPath = searchable.getSuggestPath();
        if (contentPath != null) {
            uriBuilder.appendEncodedPath(contentPath);
        }
        uriBuilder.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        String selection = searchable.getSuggestSelection();
        String[] selArgs = null;
        if (selection != null) {
            // With a selection, the query goes as its argument. Without one, it becomes the last
            // path segment.
            selArgs = new String[] {query};
        } else {
            uriBuilder.appendPath(query);
        }
        // The provider may ignore this limit; the 50 is only asked for.
        uriBuilder.appendQueryParameter("limit", "50");
        // anchorView must be set before the first query, since its context supplies the resolver.
        return anchorView.getContext().getContentResolver().query(uriBuilder.build(), null, selection, selArgs, null);
    }

    /** The text a suggestion puts into the search box: its query column, else its first text. */
    public CharSequence convertToString(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        int column = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY);
        if (column < 0) {
            column = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
        }
        return column < 0 ? null : cursor.getString(column);
    }

    /** Shows the new cursor and closes the old one. */
    public void changeCursor(Cursor newCursor) {
        Cursor old = cursor;
        cursor = newCursor;
        // Passing the cursor already shown leaves it open. Closing it would break the list it
        // backs.
        if (old != null && old != newCursor) {
            old.close();
        }
    }
}
