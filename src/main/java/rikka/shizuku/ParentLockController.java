/*
 * Tracks parent-requested screen locks and shows or removes a full-screen lock overlay through the
 * accessibility service. Realtime requests (type 1) come in through handleParentScreenLockState
 * and timer data through handleParentTimeScreenLockState. updateScreenLockState records each
 * request in lockStateMap with its request time, and lockByLatestType picks the newest entry and
 * shows it through showScreenLock. Lock flags and timer data are saved in the
 * "screen_lock_setting" preferences so the constructor can rebuild the state. checkScreenLock
 * retries until accessibility permission and device unlock are present, then applies pending locks
 * and starts the 10-second periodic check, which stopParentLockCheck and unlockAll end.
 */
package rikka.shizuku;

import app.core.AccessibilityHelper;
import app.core.AppLog;
import app.core.CheckErrorConsumer;
import app.core.CursorUtil;
import app.core.DisposableRegistry;
import app.core.JsonUtil;
import app.core.LazyHolder;
import app.core.LockCheckDisposable;
import app.core.MapFunction;
import app.core.OperatorWrapper;
import app.core.PrefsUtils;
import app.core.RxSchedulers;
import app.core.HatExitCheck;
import app.core.ParentModeManagerCompanion;
import app.core.BrandAppLists;
import app.core.DeviceAppUtils;
import app.core.SettingsPageFormat;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.example.edcationcloud.App;
import com.example.edcationcloud.data.entity.ParentTimeLockAvailableTime;
import com.example.edcationcloud.server.HatAccessibilityService;
import com.example.edcationcloud.ui.views.ScreenLockView;
import com.example.edcationcloud.utils.InstallAppUtils;
import com.hzsoft.rwt.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import kotlin.collections.CollectionsKt;

/**
 * Only lockStateMap is a concurrent collection; the boolean flags and timerLockTimes are plain
 * fields with no synchronization.
 */
public final class ParentLockController implements ScreenLockController
{
    // lock type (1 = parent realtime lock, 2 = parent timer lock) -> time the lock was requested
    public final ConcurrentHashMap<Integer, Long> lockStateMap = new ConcurrentHashMap<>();

    // whether the lock view is currently shown
    public boolean lockShown;

    /**
     * Subscription of the periodic check made by startParentLockCheck; RxSchedulers.isRunning on
     * it prevents a second subscription, and stopParentLockCheck disposes it.
     */
    public LockCheckDisposable lockCheckDisposable;

    /**
     * Final and set to true in the constructor; when false, updateScreenLockState drops both lock
     * types and startParentLockCheck stops the check instead of starting it.
     */
    public final boolean lockControlEnabled;

    /**
     * Loaded from the stored timer flag; stopParentLockCheck clears this field and the stored flag
     * together and removes lock type 2.
     */
    public boolean timerLocked;

    /**
     * Mirrors the stored realtime flag; handleParentScreenLockState rewrites both on every call.
     */
    public boolean realtimeLocked;

    /**
     * Timer data from the stored ParentTimeLockAvailableTime or from
     * handleParentTimeScreenLockState; this class only tests whether it is empty, and a non-empty
     * map allows the periodic check.
     */
    public HashMap timerLockTimes;

    /**
     * Rebuilds the lock state from stored settings. If no timer data is stored, timerLockTimes
     * stays an empty map, so startParentLockCheck() stops the check instead of starting it.
     */
    public ParentLockController()
    {
        this.lockControlEnabled = true;
        // Set before parsing so timerLockTimes is non-null even when JsonUtil returns null.
        this.timerLockTimes = new HashMap();
        this.realtimeLocked = PrefsUtils.getBoolean("screen_lock_setting", "parent_realtime_screen_lock_state");
        this.timerLocked = PrefsUtils.getBoolean("screen_lock_setting", "parent_timer_screen_lock_state");
        final ParentTimeLockAvailableTime time = (ParentTimeLockAvailableTime) JsonUtil.fromJson(ParentTimeLockAvailableTime.class, PrefsUtils.getString("screen_lock_setting", "parent_timer_screen_lock_data"));
        if (time != null)
        {
            this.timerLockTimes = time.getTimes();
        }
        // Restored entries use small constants instead of real times. Any lock requested later
        // through updateScreenLockState() carries a current timestamp and so outranks both.
        if (this.realtimeLocked)
        {
            // With both locks restored, realtime (2) beats timer (1) in lockByLatestType, so the
            // realtime message is shown.
            this.lockStateMap.put(1, 2L);
        }
        if (this.timerLocked)
        {
            this.lockStateMap.put(2, 1L);
        }
    }

    public static void saveLockState(final String key, final boolean value)
    {
        // Every lock flag is written to the same "screen_lock_setting" preference file that holds
        // the timer data string.
        PrefsUtils.putBoolean("screen_lock_setting", key, value);
    }

    // shows the lock overlay through the accessibility service
    public static void showScreenLock(final ParentLockController controller, final int lockType, final int messageRes)
    {
        // Becomes true only when the overlay is already attached or addView succeeds; the result
        // goes to lockShown and, when false, causes an accessibility reset at the end.
        boolean screenLocked = false;
        AppLog.debug("devuser=>锁屏检测4");
        AppLog.error("showScreenLock()...start  lockType:" + lockType + "...displayMsg:");
        // The forbid list is the union of the policy's blocked packages and every installed
        // third-party package. The set removes duplicates before the list is passed on.
        final HashSet<String> set = new HashSet<>();
        set.addAll(((BrandAppLists) LazyHolder.getPackagePolicy()).packageNames);
        final Iterable<PackageInfo> installed = InstallAppUtils.INSTANCE.getInstalledThirdPartyAppList();
        // collectionSizeOrDefault sizes the list to the installed collection, or 10 if the
        // iterable is not a Collection.
        final ArrayList<String> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(installed, 10));
        final Iterator<PackageInfo> iterator = installed.iterator();
        while (iterator.hasNext())
        {
            list.add(iterator.next().packageName);
        }
        set.addAll(list);
        AccessibilityHelper.getInstance().setForbidList(CollectionsKt.toList(set));
        // Runs before the service check, so it happens even when no accessibility service instance
        // exists; a new overlay triggers it a second time inside a try.
        App.instance.lockScreen();
        final HatAccessibilityService instance = HatAccessibilityService.instance;
        if (instance != null)
        {
            AppLog.error("HAT_ACCESSIBILITY,lockscreen:::type:" + lockType + ",msg:");
            CursorUtil.report(32, "锁屏类型：" + lockType + ",内容：");
            // The window manager and view are created on first use and then reused by later calls.
            if (instance.windowManager == null)
            {
                instance.windowManager = (WindowManager) instance.getSystemService(Context.WINDOW_SERVICE);
            }
            if (instance.screenLockView == null)
            {
                instance.screenLockView = new ScreenLockView(instance);
            }
            if (instance.screenLockView != null)
            {
                // The message is updated before the attached check, so an overlay that is already
                // shown switches to the text of the newer lock type.
                instance.screenLockView.showMsg(lockType, messageRes, "");
            }
            if (instance.screenLockView != null && instance.screenLockView.isAttachedToWindow())
            {
                CursorUtil.report(32, "已经锁屏，返回");
                screenLocked = true;
            }
            else
            {
                // A view that still holds a window token is removed before the fresh addView below
                // with new layout parameters.
                if (instance.screenLockView != null && instance.screenLockView.getWindowToken() != null && instance.windowManager != null)
                {
                    instance.windowManager.removeView(instance.screenLockView);
                }
                // Timers from an earlier call are disposed so only the pair started here stays
                // pending.
                if (instance.lockDisposable != null)
                {
                    instance.lockDisposable.dispose();
                }
                if (instance.unlockDisposable != null)
                {
                    instance.unlockDisposable.dispose();
                }
                try
                {
                    App.instance.lockScreen();
                }
                catch (Throwable t)
                {
                    CursorUtil.report(32, "锁屏失败：" + t);
                }
                // Observable.timer emits once after 1000 ms; keeping the disposable lets the next
                // call cancel it.
                instance.lockDisposable = new OperatorWrapper(Observable.timer(1000L, TimeUnit.MILLISECONDS), new LockTimerStep(8), 1)
                        .subscribe(new LockTimerStep(9));
                // A second one-shot timer, after 2000 ms, kept in unlockDisposable for the same
                // reason.
                instance.unlockDisposable = new OperatorWrapper(Observable.timer(2000L, TimeUnit.MILLISECONDS), new MapFunction(
                                new LockRefreshStep(instance, 0), 22), 1).subscribe(new LockTimerStep(
                                         4));
                final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                // An accessibility overlay window can only be added by an accessibility service,
                // which is why the service's own window manager is used.
                layoutParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                layoutParams.gravity = Gravity.FILL;
                // These flags, MATCH_PARENT size and short-edge cutout mode let the overlay extend
                // over the whole display, including the cutout area.
                layoutParams.flags = (WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.format = PixelFormat.RGBA_8888;
                layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                try
                {
                    if (instance.windowManager != null)
                    {
                        instance.windowManager.addView(instance.screenLockView, layoutParams);
                    }
                    CursorUtil.report(32, "锁屏成功");
                    screenLocked = true;
                }
                catch (Exception ex)
                {
                    CursorUtil.report(15, "锁屏失败：" + ex.getMessage());
                    // When addView throws, the service removes its lock view and screenLocked
                    // stays false, so accessibility is reset below.
                    instance.removeLockView();
                }
            }
        }
        controller.lockShown = screenLocked;
        if (!screenLocked)
        {
            AccessibilityHelper.getInstance().resetAccessibility();
        }
    }

    /**
     * Runs the periodic parent lock check only while timer data exists and lockControlEnabled is
     * true. Otherwise it stops the check and clears the timer lock.
     */
    public final void startParentLockCheck()
    {
        final Map times = this.timerLockTimes;
        if (times == null || times.isEmpty() || !this.lockControlEnabled)
        {
            this.stopParentLockCheck();
        }
        else
        {
            // checkScreenLock calls this on every pass, so the guard stops intervals from stacking
            // up.
            if (RxSchedulers.isRunning(this.lockCheckDisposable))
            {
                AppLog.debug("startParentLockCheck()...already running");
                return;
            }
            AppLog.debug("startParentLockCheck()...start");
            // Flowable.interval waits one full period before its first tick, so the first check
            // runs 10 seconds after the start and then every 10 seconds.
            final Flowable interval = Flowable.interval(10000L, TimeUnit.MILLISECONDS).observeOn(RxSchedulers.INSTANCE);
            final LockCheckDisposable observer = new LockCheckDisposable(new MapFunction(new LockCheckStep(this, 2), 6), new CheckErrorConsumer(10), Functions.EMPTY_ACTION);
            interval.subscribe(observer);
            this.lockCheckDisposable = observer;
        }
    }

    /**
     * Shows the lock whose entry in lockStateMap has the largest value, which is the most recently
     * requested one. On a tie the entry met first during iteration wins. Keys other than 1 and 2
     * are ignored.
     */
    public final void lockByLatestType()
    {
        AppLog.debug("devuser=>锁屏检测3");
        final ConcurrentHashMap<Integer, Long> states = this.lockStateMap;
        AppLog.debug("lockByLatestType()...lockStateMap:" + states);
        final Iterator<Map.Entry<Integer, Long>> iterator = states.entrySet().iterator();
        Object latest;
        if (!iterator.hasNext())
        {
            latest = null;
        }
        else
        {
            latest = iterator.next();
            if (iterator.hasNext())
            {
                // Worked example: with entries {1=500, 2=900}, 900 > 500 makes type 2 the latest
                // and the timer message is shown.
                long latestTime = ((Number) ((Map.Entry) latest).getValue()).longValue();
                do
                {
                    final Object candidate = iterator.next();
                    final long candidateTime = ((Number) ((Map.Entry) candidate).getValue()).longValue();
                    if (latestTime < candidateTime)
                    {
                        latest = candidate;
                        latestTime = candidateTime;
                    }
                }
                while (iterator.hasNext());
            }
        }
        final Map.Entry entry = (Map.Entry) latest;
        // When lockStateMap is empty there is nothing to show.
        if (entry == null)
        {
            return;
        }
        // Both cases pass the key itself as lockType; only the message resource differs.
        switch (((Number) entry.getKey()).intValue())
        {
            default:
                break;
            case 2:
                showScreenLock(this, ((Number) entry.getKey()).intValue(), R.string.parent_timer_screen_lock_message);
                break;

            case 1:
                showScreenLock(this, ((Number) entry.getKey()).intValue(), R.string.screen_lock_message);
                break;
        }
    }

    public final void stopParentLockCheck()
    {
        AppLog.debug("stopParentLockCheck()");
        // Disposal comes first, so no tick can run while the timer lock is being cleared.
        RxSchedulers.dispose(this.lockCheckDisposable);
        // The timer flag, stored state and type 2 entry are cleared only when timerLocked was
        // true; a type 2 entry added while it was false stays in lockStateMap.
        if (this.timerLocked)
        {
            this.timerLocked = false;
            saveLockState("parent_timer_screen_lock_state", false);
            // If type 1 remains, the overlay stays as it is, because updateScreenLockState
            // re-shows a lock only on a lock request.
            this.updateScreenLockState(2, false);
        }
    }

    public final void unlockAll()
    {
        // Each unlock below can empty lockStateMap, and the empty-map branch of
        // updateScreenLockState already removes the view; the final removeLockView also covers a
        // map that was already empty.
        this.stopParentLockCheck();
        this.updateScreenLockState(1, false);
        this.updateScreenLockState(2, false);
        saveLockState("parent_realtime_screen_lock_state", false);
        saveLockState("parent_timer_screen_lock_state", false);
        // The stored timer data is cleared together with the in-memory map.
        PrefsUtils.putString("screen_lock_setting", "parent_timer_screen_lock_data", "");
        this.timerLockTimes.clear();
        this.removeLockView();
    }

    public final void removeLockView()
    {
        final HatAccessibilityService instance = HatAccessibilityService.instance;
        if (instance != null)
        {
            instance.removeLockView();
        }
        // lockShown is reset even when no service instance exists, so checkScreenLock does not try
        // to remove the view again.
        this.lockShown = false;
    }

    /**
     * If the accessibility permission is missing, the check runs again after 3 seconds. If
     * DeviceAppUtils.userUnlocked is false, it runs again after 2 seconds. In both cases nothing
     * is locked now.
     */
    public final void checkScreenLock()
    {
        AppLog.debug("devuser=>锁屏检测1");
        if (!DeviceAppUtils.isAccessibilityServiceEnabled(App.instance))
        {
            AppLog.debug("没有无障碍权限，不去检测锁屏");
            CursorUtil.report(15, "锁屏检测：没有无障碍权限，不去检测锁屏");
            AccessibilityHelper.getInstance().resetAccessibility();
            // The retry timer is registered under "global_disposables" in DisposableRegistry and
            // observed on RxSchedulers.INSTANCE.
            DisposableRegistry.add(Observable.timer(3L, TimeUnit.SECONDS).observeOn(RxSchedulers.INSTANCE).subscribe(new MapFunction(
                    new LockCheckStep(this, 0), 4)), "global_disposables");
            return;
        }
        if (!DeviceAppUtils.userUnlocked)
        {
            CursorUtil.report(15, "锁屏检测：未解锁，不去检测锁屏");
            DisposableRegistry.add(Observable.timer(2L, TimeUnit.SECONDS).observeOn(RxSchedulers.INSTANCE).subscribe(new MapFunction(
                    new LockCheckStep(this, 1), 5)), "global_disposables");
            return;
        }
        final ConcurrentHashMap<Integer, Long> states = this.lockStateMap;
        // The overlay is removed only when no lock is pending and lockShown says it is still shown.
        if (states.isEmpty() && this.lockShown)
        {
            this.removeLockView();
        }
        else if (!states.isEmpty())
        {
            AppLog.debug("devuser=>锁屏检测2");
            this.lockByLatestType();
        }
        // Runs on every pass that gets past both guards, even with no pending lock; it starts or
        // stops the check depending on timer data.
        this.startParentLockCheck();
    }

    public final void handleParentScreenLockState(final int state)
    {
        final String message = SettingsPageFormat.concatWithInt(state, "handleParentScreenLockState()...newState:");
        AppLog.debug(message);
        // Any state other than 1 counts as an unlock; for example 0 or 2 sets false and removes
        // type 1.
        this.realtimeLocked = state == 1;
        saveLockState("parent_realtime_screen_lock_state", this.realtimeLocked);
        this.updateScreenLockState(1, this.realtimeLocked);
    }

    /**
     * A null or empty map clears the timer data and stores an empty string, which turns the
     * periodic check off through startParentLockCheck().
     */
    public final void handleParentTimeScreenLockState(final HashMap times)
    {
        AppLog.debug("handleParentTimeScreenLockState()...times:" + times);
        String json;
        // Storing the given map keeps a reference to it. Later clear() calls on timerLockTimes act
        // on that same object.
        if (times != null && !times.isEmpty())
        {
            this.timerLockTimes = times;
            json = JsonUtil.toJson(times);
        }
        else
        {
            this.timerLockTimes.clear();
            json = "";
        }
        PrefsUtils.putString("screen_lock_setting", "parent_timer_screen_lock_data", json);
        // A check that is already running is not restarted with the new map; an empty map stops
        // it.
        this.startParentLockCheck();
    }

    /**
     * Adds or removes lockType, keyed by the current time. The result is then applied as
     * unlock-all or show-latest.
     */
    public final void updateScreenLockState(final int lockType, final boolean locked)
    {
        AppLog.debug("devuser=>锁屏检测5");
        final boolean enabled = this.lockControlEnabled;
        AppLog.debug("updateScreenLockState()...lockType:" + lockType + "...isLock:" + locked + "...isParentLockControlEnable:" + enabled);
        final ConcurrentHashMap<Integer, Long> states = this.lockStateMap;
        // Emptiness is read before the change, so killing apps and disabling installs happens only
        // when the first lock is added to an empty map.
        final boolean empty = states.isEmpty();
        if (locked)
        {
            // Locking a type that is already present refreshes its time and makes it the latest;
            // for example, locking 1 again after 2 shows the realtime message.
            states.put(lockType, System.currentTimeMillis());
        }
        else
        {
            states.remove(lockType);
        }
        // When lockControlEnabled is false, both lock types are always removed, whatever was
        // requested.
        if (!enabled)
        {
            states.remove(1);
            states.remove(2);
        }
        AppLog.debug("devuser=>锁屏检测7  lockStateMap:" + states);
        if (states.isEmpty())
        {
            // When no lock remains, installs are enabled again before the overlay is removed.
            AccessibilityHelper.getInstance().disableInstall(false);
            this.removeLockView();
            // stopRestrictedApp is called only while HatExitCheck reports that the parent mode
            // instance has not exited.
            if (!HatExitCheck.isHatExited(ParentModeManagerCompanion.instance))
            {
                ForegroundAppPolicy.getInstance().stopRestrictedApp();
            }
        }
        else if (locked)
        {
            // An unlock that leaves another lock pending takes no branch, and the overlay keeps
            // its current message.
            AppLog.debug("devuser=>锁屏检测6");
            if (empty)
            {
                // Worked example: lock 1 on an empty map kills each third-party app, then lock 2
                // only re-selects the latest entry.
                final Iterator<PackageInfo> iterator = InstallAppUtils.INSTANCE.getInstalledThirdPartyAppList().iterator();
                while (iterator.hasNext())
                {
                    AccessibilityHelper.getInstance().killApp(iterator.next().packageName);
                }
                AccessibilityHelper.getInstance().disableInstall(true);
            }
            this.lockByLatestType();
        }
    }
}
