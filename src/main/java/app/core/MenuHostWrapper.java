/*
 * Presents an ActionModeDelegate as a framework android.view.ActionMode. Each setter, getter and
 * lifecycle call is passed one to one to the delegate, and the wrapper keeps no state of its own.
 * Framework code can therefore drive the support action mode.
 */
package app.core;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/**
 * A support action mode seen as a framework action mode.
 */
public final class MenuHostWrapper extends ActionMode {
    public final Context context;
    public final ActionModeDelegate delegate;

    public MenuHostWrapper(Context context, ActionModeDelegate delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public void setTitle(CharSequence title) {
        delegate.setTitle(title);
    }

    @Override
    public void setTitle(int resId) {
        delegate.setTitle(resId);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        delegate.setSubtitle(subtitle);
    }

    @Override
    public void setSubtitle(int resId) {
        delegate.setSubtitle(resId);
    }

    @Override
    public void setCustomView(View view) {
        delegate.setCustomView(view);
    }

    @Override
    public void invalidate() {
        // Asks the delegate to refresh the mode's menu; any rebuilding happens there.
        delegate.invalidate();
    }

    @Override
    public void finish() {
        // Ending the mode is left to the delegate, so any callbacks on finishing come from it.
        delegate.finish();
    }

    @Override
    public Menu getMenu() {
        // The menu is the delegate's own, so items added through this wrapper appear in the
        // support action mode.
        return delegate.getMenu();
    }

    @Override
    public CharSequence getTitle() {
        return delegate.getTitle();
    }

    @Override
    public CharSequence getSubtitle() {
        return delegate.getSubtitle();
    }

    @Override
    public View getCustomView() {
        return delegate.getCustomView();
    }

    @Override
    public MenuInflater getMenuInflater() {
        return delegate.getMenuInflater();
    }
}
