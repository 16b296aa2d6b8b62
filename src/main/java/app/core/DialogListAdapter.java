package app.core;

import android.widget.ListAdapter;

/** The adapter of an alert dialog's item list (DialogParams). */
public interface DialogListAdapter extends ListAdapter {
}
