/*
 * Runs search-suggestion queries for the adapter through Android's Filter. performFiltering runs
 * on the filter's worker thread. It asks SuggestionAdapterImpl.runQuery for a cursor and returns
 * it with its row count. publishResults then runs on the UI thread and hands a new cursor to the
 * adapter. convertResultToString passes cursor-to-text conversion to the adapter. The adapter
 * field must be set before any filtering, and it is always cast to SuggestionAdapterImpl.
 */
package app.core;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

public final class CursorSuggestionFilter extends Filter {
    public SuggestionAdapter adapter;

    @Override // android.widget.Filter
    public final CharSequence convertResultToString(Object resultValue) {
        Cursor cursor = (Cursor) resultValue;
        return ((SuggestionAdapterImpl) this.adapter).convertToString(cursor);
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        Cursor cursor;
        SuggestionAdapter suggestionAdapter = this.adapter;
        // A null constraint still runs a query, with an empty string.
        String query = constraint == null ? "" : constraint.toString();
        SuggestionAdapterImpl suggestionAdapterImpl = (SuggestionAdapterImpl) suggestionAdapter;
        View view = suggestionAdapterImpl.anchorView;
        // While the anchor view or its window is not VISIBLE, no query runs and the result is
        // empty.
        if (view.getVisibility() != View.VISIBLE || view.getWindowVisibility() != View.VISIBLE) {
            cursor = null;
        } else {
            try {
                cursor = suggestionAdapterImpl.runQuery(suggestionAdapterImpl.searchContext, query);
                if (cursor != null) {
                    // Calling getCount here makes the query execute inside this try on the worker
                    // thread, so its cost and any RuntimeException it raises stay off the UI
                    // thread.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence constraint, Filter.FilterResults filterResults) {
        SuggestionAdapter suggestionAdapter = this.adapter;
        Cursor cursor = suggestionAdapter.cursor;
        Object newCursor = filterResults.values;
        // A null result, from a hidden anchor or a failed query, leaves the current cursor
        // showing. The same cursor object is not set a second time.
        if (newCursor == null || newCursor == cursor) {
            return;
        }
        SuggestionAdapterImpl suggestionAdapterImpl = (SuggestionAdapterImpl) suggestionAdapter;
        suggestionAdapterImpl.changeCursor((Cursor) newCursor);
    }
}
