/*
 * Callback for a popup menu's mode changes and item selections; it returns whether the selection
 * was handled.
 */
package app.core;

import android.view.MenuItem;

public interface PopupMenuCallback {
    void onMenuModeChanged(PopupMenuState popupMenuState);

    boolean onMenuItemSelected(PopupMenuState popupMenuState, MenuItem menuItem);
}
