package com.example.edcationcloud.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.edcationcloud.server.HatAccessibilityService;
import com.hzsoft.rwt.R;

import rikka.shizuku.ButtonVisibilityTask;

/**
 * The parent's lock overlay: the whole screen with the lock message. Its unlock button shows only
 * once the view is no longer locked.
 */
public final class ScreenLockView extends FrameLayout {
    /** 1 = the parent's realtime lock, 2 = the timer lock. */
    public int lockType;
    public final TextView messageView;
    public final Button unlockButton;

    public ScreenLockView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.window_screen_lock, this, true);
        messageView = findViewById(R.id.tv_lock_msg);
        unlockButton = findViewById(R.id.btn_unlock);
        // The button acts only while the accessibility service is connected; otherwise the overlay
        // stays.
        unlockButton.setOnClickListener(view -> {
            HatAccessibilityService service = HatAccessibilityService.instance;
            if (service != null) {
                service.removeLockView();
            }
        });
    }

    /** Shows the lock message (a string resource, then the extra text) of the lock type. */
    public final void showMsg(int lockType, int messageId, String extra) {
        this.lockType = lockType;
        // The extra text is appended straight after the resource string, with no separator.
        messageView.setText(getContext().getString(messageId) + extra);
        // Posted to the view's queue, so the button state is set after this call returns, on the
        // UI thread.
        post(new ButtonVisibilityTask(true, this));
    }

    public static void applyButtonVisibility(boolean locked, ScreenLockView view) {
        // GONE rather than INVISIBLE, so the hidden button takes no space.
        view.unlockButton.setVisibility(locked ? View.GONE : View.VISIBLE);
    }
}
