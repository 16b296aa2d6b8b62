/*
 * Keeps every overlay view registered by integer type in views, with optional params in
 * windowParams, and on each openWindow call picks one type by fixed priority to add or update
 * through the system WindowManager. Eye care (6) beats scan (1), which beats code life (7). After
 * those, when neither screen lock (0) nor push (2) is registered, countdown warning (8), countdown
 * (3), disk (5), clear data (4) and focus app (9) are tried in that order; otherwise lock and push
 * are shown. closeWindow posts a CloseWindowStep, which unregisters the type, removes its view and
 * calls openWindow again so the next window takes over.
 */
package rikka.shizuku;

import app.core.AppLog;
import app.core.HatExitCheck;
import app.core.ParentModeManagerCompanion;
import app.core.DisposableRegistry;
import app.core.MapFunction;
import app.core.RxSchedulers;
import app.core.TextFormat;

import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.example.edcationcloud.server.HatAccessibilityService;

import java.util.HashMap;

import io.reactivex.Observable;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Tracks overlay windows by type and shows the one whose type has the highest priority. Lazy
 * holders supply fixed layout params for the screen lock, scan and clear-data, push, and
 * disk windows.
 */
public final class OverlayWindowManager implements OverlayManager {
    /** The single overlay manager, built by SharedInitializer.OVERLAY_MANAGER on first use. */
    public static final Lazy INSTANCE = LazyKt.lazy(SharedInitializer.OVERLAY_MANAGER);

    /**
     * Resolved on the first getWindowManager() call; every add, update and remove below goes
     * through this one instance, each behind a null check.
     */
    public final Lazy windowManager = LazyKt.lazy(SharedInitializer.WINDOW_MANAGER);
    /**
     * Each fixed-params lazy is built once per manager on first use, so
     * HatAccessibilityService.instance is read only then: params built before the service existed
     * keep the application overlay type afterwards. Factory kind 3 gives type 0 params, kind 1
     * type 1, kind 2 type 2, kind 0 type 5.
     */
    public final Lazy screenLockParams = LazyKt.lazy(new OverlayParamsFactory(this, 3));
    public final Lazy scanParams = LazyKt.lazy(new OverlayParamsFactory(this, 1));
    public final Lazy pushParams = LazyKt.lazy(new OverlayParamsFactory(this, 2));
    public final Lazy diskParams = LazyKt.lazy(new OverlayParamsFactory(this, 0));
    /**
     * Views and params stay registered after being shown, so every later call to openWindow sees
     * every type that was ever passed in.
     */
    public final HashMap<Integer, View> views = new HashMap();
    /**
     * Filled only when a caller passes non-null params; types 3, 6, 7, 8 and 9 are shown only if
     * their params were stored here, while types 0, 1, 2, 4 and 5 use the fixed lazies.
     */
    public final HashMap<Integer, WindowManager.LayoutParams> windowParams = new HashMap();

    /**
     * Builds layout params for an overlay of the given type; the listed types fill the screen.
     */
    public static final WindowManager.LayoutParams createLayoutParams(OverlayWindowManager overlayWindowManager, int type) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Types 0 and 1 also get FLAG_FULLSCREEN; types 2, 4 and 5 only match the parent, and any
        // other type keeps the constructor's default size.
        if (type == 0) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else if (1 == type) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else if (2 == type) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (4 == type) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (5 == type) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // The accessibility overlay type is used while the accessibility service instance exists.
        // Otherwise the application overlay type is used.
        if (HatAccessibilityService.instance != null) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        // Dim-behind is added to any flags set above, with a 0.5 dim over the content below.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.5f;
        // A translucent format, so the overlay can have transparent areas.
        layoutParams.format = PixelFormat.TRANSLUCENT;
        return layoutParams;
    }

    /**
     * Runs the close step (CloseWindowStep) on the main thread through the type's observable. The
     * subscription is kept under the "global_disposables" key.
     */
    public final void closeWindow(View view, int type) {
        // The type leaves the maps only when the posted step runs, so an openWindow call in
        // between still sees it as registered.
        DisposableRegistry.add(Observable.just(type).observeOn(RxSchedulers.INSTANCE).subscribe(new MapFunction(new CloseWindowStep(view, this, type), 24)), "global_disposables");
    }

    /**
     * Returns the same instance on every call; the lazy creates it on first access.
     */
    public static OverlayWindowManager getInstance() {
        return (OverlayWindowManager) INSTANCE.getValue();
    }

    public final WindowManager getWindowManager() {
        return (WindowManager) windowManager.getValue();
    }

    // Registers the window and shows or updates the one with the highest priority.
    public final void openWindow(int type, View view, WindowManager.LayoutParams layoutParams) {
        // The label serves only the debug log; types 3, 8 and unknown types log an empty label.
        AppLog.debug("screenLock   open()...type:" + switch (type) {
            case 0 -> "锁屏悬浮窗";
            case 1 -> "扫码悬浮窗";
            case 2 -> "推送消息悬浮窗";
            case 4 -> "清除用户数据悬浮窗";
            case 5 -> "存储不足悬浮窗";
            case 6 -> "护眼提醒悬浮窗";
            case 7 -> "校验码到期提醒悬浮窗";
            case 9 -> "聚焦应用提示悬浮窗";
            default -> "";
        });
        // Null params keep whatever was stored earlier for the type, so a reopen with null, as
        // CloseWindowStep makes, reuses them.
        if (layoutParams != null) {
            windowParams.put(type, layoutParams);
        }
        // The view is registered before the exit check, so a call made after control has exited
        // still records it for a later openWindow.
        views.put(type, view);
        // Once HatExitCheck reports an exit, nothing is added or updated, though the maps already
        // hold the new entry.
        if (HatExitCheck.isHatExited(ParentModeManagerCompanion.instance)) {
            AppLog.error("管控已退出");
            return;
        }
        // Presence is judged by key alone, so a type stays in play until CloseWindowStep removes
        // it, even while its view is off screen.
        boolean hasScan = views.containsKey(1);
        boolean hasScreenLock = views.containsKey(0);
        boolean hasPush = views.containsKey(2);
        boolean hasCountdown = views.containsKey(3);
        boolean hasCountdownWarning = views.containsKey(8);
        boolean hasClearData = views.containsKey(4);
        boolean hasEyeCare = views.containsKey(6);
        boolean hasDiskInsufficient = views.containsKey(5);
        boolean hasCodeLife = views.containsKey(7);
        boolean hasFocusApp = views.containsKey(9);
        // Eye care has top priority; while it is registered no other branch runs, and windows
        // already on screen stay as they are.
        if (hasEyeCare) {
            View eyeCareView = views.get(6);
            if (eyeCareView != null) {
                WindowManager.LayoutParams eyeCareParams = windowParams.get(6);
                if (eyeCareParams != null) {
                    // An attached, visible view is updated in place with the stored params;
                    // otherwise it is added with them.
                    if (eyeCareView.isShown()) {
                        AppLog.info("updateWindowState()...update TimeControl");
                        WindowManager windowManager = getWindowManager();
                        if (windowManager != null) {
                            windowManager.updateViewLayout(eyeCareView, eyeCareParams);
                        }
                    } else {
                        AppLog.info("updateWindowState()...show TimeControl");
                        WindowManager windowManager = getWindowManager();
                        if (windowManager != null) {
                            windowManager.addView(eyeCareView, eyeCareParams);
                        }
                    }
                }
            }
        } else if (hasScan) {
            View scanView = views.get(1);
            if (scanView != null) {
                if (scanView.isShown()) {
                    AppLog.debug("updateWindowState()...already show parent scan window");
                    return;
                }
                View lockView = views.get(0);
                if (lockView != null && lockView.isShown()) {
                    AppLog.debug("updateWindowState()...remove screen lock window before parent show scan window");
                    removeView(lockView);
                }
                WindowManager windowManager = getWindowManager();
                if (windowManager != null) {
                    // The scan window always uses the shared scanParams, never params passed in
                    // by the caller.
                    windowManager.addView(scanView, (WindowManager.LayoutParams) scanParams.getValue());
                }
            }
        } else if (hasCodeLife) {
            View codeLifeView = views.get(7);
            if (codeLifeView != null) {
                WindowManager.LayoutParams codeLifeParams = windowParams.get(7);
                if (codeLifeParams != null) {
                    if (codeLifeView.isShown()) {
                        AppLog.info("updateWindowState()...update code use life window");
                        WindowManager windowManager = getWindowManager();
                        if (windowManager != null) {
                            windowManager.updateViewLayout(codeLifeView, codeLifeParams);
                        }
                    } else {
                        AppLog.info("updateWindowState()...show code use life window");
                        WindowManager windowManager = getWindowManager();
                        if (windowManager != null) {
                            windowManager.addView(codeLifeView, codeLifeParams);
                        }
                    }
                }
            }
        } else if (!hasScreenLock && !hasPush) {
            if (hasCountdownWarning) {
                AppLog.debug("CAIYUQI..isParentLimitTimeAppCountdownWarningWindowShow");
                View warningView = views.get(8);
                if (warningView != null) {
                    WindowManager.LayoutParams warningParams = windowParams.get(8);
                    if (warningParams != null) {
                        AppLog.debug(TextFormat.concatWithBoolean("CAIYUQI..isParentLimitTimeAppCountdownWarningWindowShow..windowView.isShown:", warningView.isShown()));
                        if (warningView.isShown()) {
                            AppLog.info("updateWindowState()...update countdown window");
                            AppLog.debug("CAIYUQI..isParentLimitTimeAppCountdownWarningWindowShow..updateViewLayout");
                            WindowManager windowManager = getWindowManager();
                            if (windowManager != null) {
                                windowManager.updateViewLayout(warningView, warningParams);
                            }
                        } else {
                            AppLog.info("updateWindowState()...show countdown window");
                            AppLog.debug("CAIYUQI..isParentLimitTimeAppCountdownWarningWindowShow..addView");
                            WindowManager windowManager = getWindowManager();
                            if (windowManager != null) {
                                windowManager.addView(warningView, warningParams);
                            }
                        }
                    }
                }
            } else if (hasCountdown) {
                View countdownView = views.get(3);
                if (countdownView != null) {
                    WindowManager.LayoutParams countdownParams = windowParams.get(3);
                    if (countdownParams != null) {
                        if (countdownView.isShown()) {
                            AppLog.info("updateWindowState()...update countdown window");
                            WindowManager windowManager = getWindowManager();
                            if (windowManager != null) {
                                windowManager.updateViewLayout(countdownView, countdownParams);
                            }
                        } else {
                            AppLog.info("updateWindowState()...show countdown window");
                            WindowManager windowManager = getWindowManager();
                            if (windowManager != null) {
                                windowManager.addView(countdownView, countdownParams);
                            }
                        }
                    }
                }
            } else if (hasDiskInsufficient) {
                View diskView = views.get(5);
                if (diskView != null) {
                    boolean isShown = diskView.isShown();
                    // The disk window always uses the fixed params, whatever was passed in.
                    if (isShown) {
                        AppLog.info("updateWindowState()...update disk insufficient window");
                        WindowManager windowManager = getWindowManager();
                        if (windowManager != null) {
                            windowManager.updateViewLayout(diskView, (WindowManager.LayoutParams) diskParams.getValue());
                        }
                    } else {
                        AppLog.info("updateWindowState()...show disk insufficient window");
                        WindowManager windowManager = getWindowManager();
                        if (windowManager != null) {
                            windowManager.addView(diskView, (WindowManager.LayoutParams) diskParams.getValue());
                        }
                    }
                }
            } else if (hasClearData) {
                View clearDataView = views.get(4);
                if (clearDataView != null) {
                    if (clearDataView.isShown()) {
                        AppLog.debug("updateWindowState()...already show clear data window");
                        return;
                    }
                    // Clear data takes the screen from the lock, push, countdown and warning
                    // windows before adding itself. Their views stay registered in views.
                    View lockView = views.get(0);
                    if (lockView != null && lockView.isShown()) {
                        AppLog.debug("updateWindowState()...remove screen lock window before clear data show scan window");
                        removeView(lockView);
                    }
                    View pushView = views.get(2);
                    if (pushView != null && pushView.isShown()) {
                        AppLog.debug("updateWindowState()...remove push message window before clear data scan window");
                        removeView(pushView);
                    }
                    View countdownView = views.get(3);
                    if (countdownView != null && countdownView.isShown()) {
                        AppLog.debug("updateWindowState()...remove countdown window before clear data scan window");
                        removeView(countdownView);
                    }
                    View warningView = views.get(8);
                    if (warningView != null && warningView.isShown()) {
                        AppLog.debug("updateWindowState()...remove countdown window warning before clear data scan window");
                        removeView(warningView);
                    }
                    WindowManager windowManager = getWindowManager();
                    if (windowManager != null) {
                        // Clear data is added with the shared scanParams, which are type 1 params,
                        // not params of its own.
                        windowManager.addView(clearDataView, (WindowManager.LayoutParams) scanParams.getValue());
                    }
                }
            } else if (hasFocusApp) {
                View focusView = views.get(9);
                if (focusView != null) {
                    WindowManager.LayoutParams focusParams = windowParams.get(9);
                    if (focusParams != null) {
                        if (focusView.isShown()) {
                            AppLog.info("updateWindowState()...update TimeControl");
                            WindowManager windowManager = getWindowManager();
                            if (windowManager != null) {
                                windowManager.updateViewLayout(focusView, focusParams);
                            }
                        } else {
                            AppLog.info("updateWindowState()...show TimeControl");
                            WindowManager windowManager = getWindowManager();
                            if (windowManager != null) {
                                windowManager.addView(focusView, focusParams);
                            }
                        }
                    }
                }
            }
        } else {
            // The lock is added only when push is absent; e.g. with the lock shown and push then
            // opened, this block is skipped and the push window is added above the lock, which
            // stays attached.
            if (hasScreenLock && !hasPush) {
                View lockView = views.get(0);
                if (lockView != null) {
                    if (lockView.isShown()) {
                        AppLog.debug("updateWindowState()...already show screen lock window");
                    } else {
                        WindowManager windowManager = getWindowManager();
                        if (windowManager != null) {
                            windowManager.addView(lockView, (WindowManager.LayoutParams) screenLockParams.getValue());
                        }
                    }
                }
            }
            // Push uses pushParams and returns early if it is already shown.
            if (hasPush) {
                View pushView = views.get(2);
                if (pushView != null) {
                    if (pushView.isShown()) {
                        AppLog.debug("updateWindowState()...already show push message window");
                        return;
                    }
                    WindowManager windowManager = getWindowManager();
                    if (windowManager != null) {
                        windowManager.addView(pushView, (WindowManager.LayoutParams) pushParams.getValue());
                    }
                }
            }
        }
    }

    /**
     * Detaches the view at once with removeViewImmediate; an exception, such as for a view that is
     * not attached, is printed and swallowed so the caller goes on. The maps are not touched, so
     * openWindow can add the view back later.
     */
    public final void removeView(View view) {
        try {
            WindowManager windowManager = getWindowManager();
            if (windowManager != null) {
                windowManager.removeViewImmediate(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
