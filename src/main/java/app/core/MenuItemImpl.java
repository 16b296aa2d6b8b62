package app.core;

import android.view.MenuItem;

/**
 * An item of a support menu.
 */
public interface MenuItemImpl extends MenuItem {
}
