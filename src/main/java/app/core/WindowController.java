/*
 * Declares setters for a window callback and a window title.
 */
package app.core;

import android.view.Window;

public interface WindowController {
    void setWindowCallback(final Window.Callback callback);

    void setWindowTitle(final CharSequence title);
}
