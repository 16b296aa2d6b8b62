package app.core;

import android.view.View;

import rikka.shizuku.OverlayWindowManager;

/** Click listeners of the overlay windows, told apart by kind (one merged class). */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public IndexedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 10 has a body, so any other kind fails on its first click.
        if (kind != 10) {
            throw new IllegalStateException("IndexedClickListener " + kind + " has no body");
        }
        // The push message popup's button: the shown message is done; the next one is shown, or
        // the popup closes after the last.
        PushMessageView popup = (PushMessageView) target;
        // The check keeps remove(0) from throwing when the list is already empty.
        if (!popup.messageList.isEmpty()) {
            popup.messageList.remove(0);
        }
        // Checked again after the removal: the popup closes only when no message is left.
        if (popup.messageList.isEmpty()) {
            OverlayWindowManager.getInstance().closeWindow(popup.rootView, 2);
        } else {
            popup.showPushMessage();
        }
    }
}
