/*
 * Adapts a support menu item to the framework MenuItem interface by forwarding every call to the
 * wrapped item, which holds all the state. Getters return the item's answer unchanged. Each setter
 * typed to return MenuItem applies the change to the item and then returns the wrapper itself, so
 * a caller chaining setters keeps working through the framework type. setShowAsAction is the one
 * exception and returns nothing, as the interface declares.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.SubMenu;
import android.view.MenuItem;
import android.view.View;

/**
 * A support menu item seen as a framework menu item (for a framework action mode's callback).
 */
public final class MenuItemWrapper implements MenuItem {
    public final Context context;
    /**
     * The item that every read and write below goes to, so a change made through the wrapper is
     * seen by anyone holding the item directly, and the reverse.
     */
    public final MenuItemImpl item;

    /**
     * Both arguments are stored as given with no null check; a null item makes the first forwarded
     * call fail with a NullPointerException.
     */
    public MenuItemWrapper(Context context, MenuItemImpl item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public int getItemId() {
        return item.getItemId();
    }

    @Override
    public int getGroupId() {
        return item.getGroupId();
    }

    @Override
    public int getOrder() {
        return item.getOrder();
    }

    /**
     * Returns this rather than anything from the item, so a chain such as setTitle(..).setIcon(..)
     * stays on the wrapper.
     */
    @Override
    public MenuItem setTitle(CharSequence title) {
        item.setTitle(title);
        return this;
    }

    /**
     * The resource id is passed through unresolved; the item turns it into text.
     */
    @Override
    public MenuItem setTitle(int title) {
        item.setTitle(title);
        return this;
    }

    @Override
    public CharSequence getTitle() {
        return item.getTitle();
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence title) {
        item.setTitleCondensed(title);
        return this;
    }

    @Override
    public CharSequence getTitleCondensed() {
        return item.getTitleCondensed();
    }

    @Override
    public MenuItem setIcon(Drawable icon) {
        item.setIcon(icon);
        return this;
    }

    @Override
    public MenuItem setIcon(int iconRes) {
        item.setIcon(iconRes);
        return this;
    }

    @Override
    public Drawable getIcon() {
        return item.getIcon();
    }

    @Override
    public MenuItem setIntent(Intent intent) {
        item.setIntent(intent);
        return this;
    }

    @Override
    public Intent getIntent() {
        return item.getIntent();
    }

    /**
     * Sets both shortcut characters in one forwarded call, where the two single-character setters
     * below each pass on only one.
     */
    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar) {
        item.setShortcut(numericChar, alphaChar);
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar) {
        item.setNumericShortcut(numericChar);
        return this;
    }

    @Override
    public char getNumericShortcut() {
        return item.getNumericShortcut();
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar) {
        item.setAlphabeticShortcut(alphaChar);
        return this;
    }

    @Override
    public char getAlphabeticShortcut() {
        return item.getAlphabeticShortcut();
    }

    @Override
    public MenuItem setCheckable(boolean checkable) {
        item.setCheckable(checkable);
        return this;
    }

    @Override
    public boolean isCheckable() {
        return item.isCheckable();
    }

    @Override
    public MenuItem setChecked(boolean checked) {
        item.setChecked(checked);
        return this;
    }

    @Override
    public boolean isChecked() {
        return item.isChecked();
    }

    @Override
    public MenuItem setVisible(boolean visible) {
        item.setVisible(visible);
        return this;
    }

    @Override
    public boolean isVisible() {
        return item.isVisible();
    }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        item.setEnabled(enabled);
        return this;
    }

    @Override
    public boolean isEnabled() {
        return item.isEnabled();
    }

    @Override
    public boolean hasSubMenu() {
        return item.hasSubMenu();
    }

    /**
     * The submenu comes back exactly as the item returns it, without a wrapper of its own.
     */
    @Override
    public SubMenu getSubMenu() {
        return item.getSubMenu();
    }

    /**
     * The listener is registered on the item itself; the wrapper keeps no reference to it.
     */
    @Override
    public MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener menuItemClickListener) {
        item.setOnMenuItemClickListener(menuItemClickListener);
        return this;
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return item.getMenuInfo();
    }

    /**
     * The flags go to the item unchanged, and nothing is returned for chaining.
     */
    @Override
    public void setShowAsAction(int actionEnum) {
        item.setShowAsAction(actionEnum);
    }

    /**
     * The same flags as setShowAsAction, in the form that returns the wrapper for chaining.
     */
    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        item.setShowAsActionFlags(actionEnum);
        return this;
    }

    @Override
    public MenuItem setActionView(View view) {
        item.setActionView(view);
        return this;
    }

    @Override
    public MenuItem setActionView(int resId) {
        item.setActionView(resId);
        return this;
    }

    @Override
    public View getActionView() {
        return item.getActionView();
    }

    @Override
    public MenuItem setActionProvider(ActionProvider actionProvider) {
        item.setActionProvider(actionProvider);
        return this;
    }

    @Override
    public ActionProvider getActionProvider() {
        return item.getActionProvider();
    }

    /**
     * Expand and collapse return the item's boolean unchanged, so the caller learns from the item
     * whether the action view changed state.
     */
    @Override
    public boolean expandActionView() {
        return item.expandActionView();
    }

    @Override
    public boolean collapseActionView() {
        return item.collapseActionView();
    }

    @Override
    public boolean isActionViewExpanded() {
        return item.isActionViewExpanded();
    }

    @Override
    public MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener listener) {
        item.setOnActionExpandListener(listener);
        return this;
    }
}
