package com.example.edcationcloud.server;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import com.example.edcationcloud.ui.views.ScreenLockView;
import com.example.edcationcloud.ui.views.WindowBackToHatView;
import com.hzsoft.rwt.R;

import java.util.concurrent.TimeUnit;

import app.core.RxSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * The app's accessibility service. While it is connected, {@link #instance} holds it, so the
 * overlay windows use its window manager (accessibility overlay type) and the screen lock lives on
 * it.
 */
public class HatAccessibilityService extends AccessibilityService {
    /** How long the loading window stays at most, in seconds. */
    private static final long LOADING_TIMEOUT_SECONDS = 10;

    /** The connected service, or null while the service is not running. */
    public static HatAccessibilityService instance;

    public WindowManager windowManager;

    /** The parent's lock overlay (ParentLockController adds it) and the timers that follow a lock. */
    public ScreenLockView screenLockView;
    public Disposable lockDisposable;
    public Disposable unlockDisposable;

    /** The loading window and the timer that takes it down. */
    public View loadingView;
    public Disposable loadingTimer;

    /** The floating "back" window shown over another app's screen. */
    public WindowBackToHatView backToHatView;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // Set only once connected. Windows added before this find no window manager and are
        // skipped.
        instance = this;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        // Cleared only if it still points here, so an old instance's destroy does not wipe a newer
        // connected one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /** Applies the service's configuration again, so the system keeps sending it events. */
    public final void refresh() {
        // getServiceInfo is null while the service is not connected; then nothing is applied
        // again.
        AccessibilityServiceInfo info = getServiceInfo();
        if (info != null) {
            setServiceInfo(info);
        }
    }

    /** Takes the lock overlay down and stops the timers that followed the lock. */
    public final void removeLockView() {
        RxSchedulers.dispose(lockDisposable);
        RxSchedulers.dispose(unlockDisposable);
        removeWindow(screenLockView);
    }

    /** Shows the loading window with the message; it goes after LOADING_TIMEOUT_SECONDS at most. */
    public final void showLoading(String message) {
        // The previous timer is cancelled first. A new message then gets its full 10 s, and the
        // old timer cannot hide it early.
        cancelLoadingTimer();
        if (loadingView == null) {
            // Inflated once and reused; only the text changes on each call.
            loadingView = LayoutInflater.from(this).inflate(R.layout.window_loading, null);
        }
        ((TextView) loadingView.findViewById(R.id.tv_loading_msg)).setText(message);
        addWindow(loadingView);
        // Each call starts a fresh 10 s timer that hides the window.
        loadingTimer = Observable.timer(LOADING_TIMEOUT_SECONDS, TimeUnit.SECONDS).observeOn(RxSchedulers.INSTANCE)
                .subscribe(tick -> hideLoading());
    }

    public final void cancelLoadingTimer() {
        RxSchedulers.dispose(loadingTimer);
        loadingTimer = null;
    }

    public final void hideLoading() {
        // Fine when nothing is shown: removeWindow skips views that are not attached.
        cancelLoadingTimer();
        removeWindow(loadingView);
    }

    /** Shows the floating "back" window; WindowBackToHatView reports back after 15 s. */
    public final void showBackToHat() {
        if (backToHatView == null) {
            backToHatView = new WindowBackToHatView(this);
        }
        addWindow(backToHatView);
    }

    /** The back window has been up for its 15 s: it is taken down. */
    public final void onBackToHatTimeout() {
        removeWindow(backToHatView);
    }

    private void addWindow(View view) {
        // Adding an attached view again would throw, so that case does nothing. No window manager
        // means the service is not connected yet.
        if (view.isAttachedToWindow() || windowManager == null) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The accessibility overlay type needs no overlay permission, but only an accessibility
        // service may add it.
        params.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not focusable: key events and input focus stay with the app underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowManager.addView(view, params);
    }

    private void removeWindow(View view) {
        if (view != null && view.isAttachedToWindow() && windowManager != null) {
            // Removed at once rather than deferred, so isAttachedToWindow is false straight after
            // and the view can be added again.
            windowManager.removeViewImmediate(view);
        }
    }
}
