/*
 * Routes a view click to one of two static ClickOwner handlers: action 0 goes to
 * handlePrimaryClick, and any other value goes to handleSecondaryClick.
 */
package app.core;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final int action;
    public final ClickOwner owner;

    public ClickListener(ClickOwner owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ClickOwner.handlePrimaryClick(owner);
                break;
            default:
                ClickOwner.handleSecondaryClick(owner);
                break;
        }
    }
}
