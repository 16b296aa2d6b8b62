package app.core;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    public final int action;
    public final TipDialog owner;

    public DelegatingClickListener(TipDialog owner2, int action2) {
        this.action = action2;
        this.owner = owner2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View p0) {
        // Action 0 accepts and 1 cancels. Any other value closes.
        switch (this.action) {
            case 0:
                TipDialog.acceptWithCallback(this.owner);
                return;
            case 1:
                TipDialog.cancelWithCallback(this.owner);
                return;
            default:
                TipDialog.closeWithCallback(this.owner);
                return;
        }
    }
}
