/*
 * Click listener that forwards every click to one of three static TipDialog callbacks on its
 * owner, picked by the action code fixed at construction.
 */
package app.core;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    /**
     * Set once. Only 0 and 1 have their own branch, so any other value, negative ones included,
     * acts as skip.
     */
    public final int action;
    public final TipDialog owner;

    public DelegatingClickListener(TipDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 confirms and 1 reports the permission as already set. Any other value skips.
        switch (this.action) {
            case 0:
                TipDialog.notifyConfirm(this.owner);
                return;
            case 1:
                TipDialog.notifyHasSet(this.owner);
                return;
            default:
                TipDialog.notifySkip(this.owner);
                return;
        }
    }
}
