/*
 * ContentObserver with three behaviours chosen by kind, each casting target to the type it
 * expects. Kind 0 requeries a CursorHolder's cursor, kind 1 lets PowerInitActivity re-check power
 * state once MDM is active, and any other kind refreshes the exit card on SettingsActivity.
 * Pairing a kind with the wrong target type fails with ClassCastException on the first change.
 */
package app.core;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.view.View;

import com.example.edcationcloud.ui.permission.PowerInitActivity;
import com.example.edcationcloud.ui.settings.SettingsActivity;

public final class SettingsChangeObserver extends ContentObserver {
    public final int kind;
    public final Object target;

    public SettingsChangeObserver(CursorHolder cursorHolder) {
        // The no-argument Handler binds to the calling thread's Looper, so this constructor must
        // run on a thread that has one.
        super(new Handler());
        this.kind = 0;
        this.target = cursorHolder;
    }

    public SettingsChangeObserver(BaseActivity finishableHost, Handler handler, int kind) {
        super(handler);
        this.kind = kind;
        this.target = finishableHost;
    }

    @Override // android.database.ContentObserver
    public boolean deliverSelfNotifications() {
        switch (this.kind) {
            case 0:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        switch (this.kind) {
            case 0:
                CursorHolder cursorHolder = (CursorHolder) this.target;
                if (cursorHolder.autoRequery) {
                    Cursor cursor = cursorHolder.cursor;
                    if (cursor != null && !cursor.isClosed()) {
                        // dataValid takes the requery result, which is false when the requery
                        // fails.
                        cursorHolder.dataValid = cursorHolder.cursor.requery();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                PowerInitActivity powerInitActivity = ((PowerInitActivity) this.target);
                super.onChange(selfChange);
                if (MdmControl.isMdmActive()) {
                    // Unregisters before checking, so once MDM turns active the check runs once
                    // and later changes are ignored.
                    powerInitActivity.getContentResolver().unregisterContentObserver(this);
                    powerInitActivity.checkPowerState();
                    return;
                }
                return;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                super.onChange(selfChange);
                ActivitySettingsBinding binding = settingsActivity.binding;
                View exitCard = (binding == null ? null : binding).cvSettingsItemExit;
                // The exit card is visible only when parentShowExitPassword is 1.
                exitCard.setVisibility((ParentModeManagerHolder.getInstance().parentShowExitPassword == 1 ? "1" : "0").equals("1") ? View.VISIBLE : View.GONE);
                return;
        }
    }
}
