package app.core;

/**
 * A menu that builds its items and reports them to a PopupMenuCallback (AppCompat's MenuBuilder,
 * a support menu).
 */
public interface PopupMenuState extends SupportMenu {
}
