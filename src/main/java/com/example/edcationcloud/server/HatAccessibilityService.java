package com.example.edcationcloud.server;

import android.accessibilityservice.AccessibilityService;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

/**
 * The app's accessibility service. While it is connected, {@link #instance} holds it, so the
 * overlay windows use its window manager (accessibility overlay type) and the screen lock lives on
 * it.
 */
public class HatAccessibilityService extends AccessibilityService {
    /** The connected service, or null while the service is not running. */
    public static HatAccessibilityService instance;

    public WindowManager windowManager;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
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
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /** Applies the service's configuration again, so the system keeps sending it events. */
    public final void refresh() {
        setServiceInfo(getServiceInfo());
    }
}
