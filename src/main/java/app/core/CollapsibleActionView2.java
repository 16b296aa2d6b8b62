package app.core;

/**
 * AppCompat's CollapsibleActionView: an action view told when its menu item expands or collapses
 * (CollapsibleActionViewWrapper forwards the calls to the framework's own interface).
 */
public interface CollapsibleActionView2 {
    void onActionViewExpanded();

    void onActionViewCollapsed();
}
