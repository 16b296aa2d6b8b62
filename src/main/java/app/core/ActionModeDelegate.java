package app.core;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/**
 * The support library's action mode (a contextual action bar), which MenuHostWrapper shows to
 * framework callbacks.
 */
public abstract class ActionModeDelegate {
    public abstract void setTitle(CharSequence p0);

    public abstract void setTitle(int p0);

    public abstract void setSubtitle(CharSequence p0);

    public abstract void setSubtitle(int p0);

    public abstract void setCustomView(View p0);

    public abstract void invalidate();

    public abstract void finish();

    public abstract Menu getMenu();

    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();

    public abstract View getCustomView();

    public abstract MenuInflater getMenuInflater();
}
