package app.core;

import android.view.View;

/**
 * Clicks of the strategy page, by kind: 0 the exit icon leaves the page, 1 to 5 open the detail
 * panel of section 0 to 4 (time lock, app settings, limited-time apps, focus apps, components),
 * 6 the log-upload button.
 */
public final class StrategyClickListener implements View.OnClickListener {
    public final StrategyFragment fragment;
    public final int kind;

    public StrategyClickListener(StrategyFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // This finishes the whole activity, not just the fragment.
                fragment.requireActivity().finish();
                return;
            case 6:
                // What an upload sends, and where, is not in the app: the press is only logged.
                AppLog.info("strategy log upload clicked");
                return;
            default:
                // Kinds 1 to 5 map to sections 0 to 4. For example, kind 3 shows section 2, the
                // limited-time apps.
                fragment.showSection(kind - 1);
        }
    }
}
