package app.core;

import android.view.Menu;

/**
 * A support menu.
 */
public interface SupportMenu extends Menu {
}
