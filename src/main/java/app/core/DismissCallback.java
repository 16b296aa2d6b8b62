package app.core;

import android.view.View;

/** Dismisses a view on request (a swipe-dismiss behaviour's accessibility action); true if it did. */
public interface DismissCallback {
    boolean dismissView(View view);
}
