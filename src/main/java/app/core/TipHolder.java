package app.core;

import androidx.fragment.app.Fragment;

/**
 * Listener of the privacy dialog (TipDialog mode 1): the page that shows it, and that page's views
 * with the agreement footer that "agree" ticks and confirms.
 */
public final class TipHolder {
    public final TipHostView view;
    public final Fragment fragment;

    /**
     * The fragment is the page that shows the dialog; view reaches its footer.
     */
    public TipHolder(TipHostView view, Fragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }
}
