/*
 * Tests the parent-controlled screen lock in three ways: a realtime lock and unlock sent as
 * pushes, a stored realtime lock coming back when the app's components start, and the timer lock
 * decided from the day's available times. Each test starts the accessibility service under
 * Robolectric and connects it, then drives the lock through a push or a controller tick. It then
 * checks the overlay view, its message, the install restriction and the stored state. The main
 * looper is idled around these steps so that work posted to the main thread has run before the
 * checks.
 */
package rikka.shizuku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.os.UserManager;
import android.provider.Settings;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.example.edcationcloud.App;
import com.example.edcationcloud.data.entity.TimeStartAndEnd;
import com.example.edcationcloud.server.HatAccessibilityService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.core.ObserverHolder;
import app.core.PrefsUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The realtime lock comes as the parent's push type 1, delivered by the push stand-in; the timer
// lock's range check is the controller's own 10 s tick.
@RunWith(RobolectricTestRunner.class)
public class ScreenLockTest {
    private HatAccessibilityService service;

    @Before
    public void connectService() throws Exception {
        service = Robolectric.setupService(HatAccessibilityService.class);
        // Robolectric's setupService only creates the service, so onServiceConnected is called by
        // reflection to bring it into its connected state before each test.
        java.lang.reflect.Method connect = HatAccessibilityService.class.getDeclaredMethod("onServiceConnected");
        connect.setAccessible(true);
        connect.invoke(service);
    }

    @After
    public void disconnectService() {
        // The overlay is detached and the static instance cleared so that the next test sets up a
        // fresh service and does not see this one.
        service.removeLockView();
        HatAccessibilityService.instance = null;
    }

    @Test
    public void realtimeLockShowsTheOverlayAndBlocksInstallsUntilUnlocked() throws Exception {
        UserManager users = (UserManager) App.instance.getSystemService(App.USER_SERVICE);
        // A lockStatus of 1 locks the screen and 0, below, unlocks it; both go through the same
        // push path.
        pushLock(1);
        assertTrue(service.screenLockView.isAttachedToWindow());
        assertEquals("家长已锁定屏幕", service.screenLockView.messageView.getText().toString());
        assertTrue(users.hasUserRestriction(UserManager.DISALLOW_INSTALL_APPS));
        assertTrue(PrefsUtils.getBoolean("screen_lock_setting", "parent_realtime_screen_lock_state"));

        pushLock(0);
        assertFalse(service.screenLockView.isAttachedToWindow());
        assertFalse(users.hasUserRestriction(UserManager.DISALLOW_INSTALL_APPS));
        // A new controller is built from the stored settings, so a false value here shows that the
        // unlock was saved and not only applied to the view.
        assertFalse(new ParentLockController().realtimeLocked);
    }

    @Test
    public void storedRealtimeLockComesBackWhenTheControlsStart() throws Exception {
        PrefsUtils.putBoolean("screen_lock_setting", "parent_realtime_screen_lock_state", true);
        // The service is listed as an enabled accessibility service, so the startup path sees the
        // controls as available and can restore the lock.
        Settings.Secure.putString(App.instance.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(App.instance, HatAccessibilityService.class).flattenToString());
        // A restart is a new process: the one controller that ObserverHolder holds is made from
        // the stored settings, as its lazy value would be there.
        java.lang.reflect.Field holder = ObserverHolder.class.getDeclaredField("lockController");
        holder.setAccessible(true);
        Object lazy = holder.get(null);
        java.lang.reflect.Field value = lazy.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        Object held = value.get(lazy);
        // The lazy holder's value is swapped for a controller built after the flag was stored; the
        // original is put back in finally so that later tests keep the shared controller.
        value.set(lazy, new ParentLockController());
        try {
            App.instance.initComponents();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(service.screenLockView.isAttachedToWindow());
            assertEquals("家长已锁定屏幕", service.screenLockView.messageView.getText().toString());
        } finally {
            value.set(lazy, held);
        }
    }

    @Test
    public void timerLockHoldsOnlyOutsideTodaysAvailableTimes() {
        ParentLockController controller = new ParentLockController();
        // Inside: the whole day is available on every weekday.
        controller.handleParentTimeScreenLockState(weekOf(new TimeStartAndEnd("00:00", "24:00")));
        // Calling onNext stands in for one tick of the range check, so the test does not wait for
        // the timer.
        controller.lockCheckDisposable.onNext(1L);
        assertFalse(controller.timerLocked);
        assertTrue(controller.lockStateMap.isEmpty());

        // Outside: the only available minute range is empty.
        controller.handleParentTimeScreenLockState(weekOf(new TimeStartAndEnd("00:00", "00:00")));
        controller.lockCheckDisposable.onNext(2L);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.timerLocked);
        assertTrue(service.screenLockView.isAttachedToWindow());
        assertEquals("当前不在可用时间内，屏幕已锁定", service.screenLockView.messageView.getText().toString());
        // A new controller also reads timerLocked as true, which shows that the timer lock was
        // stored.
        assertTrue(new ParentLockController().timerLocked);
    }

    private static void pushLock(int status) throws Exception {
        // Pending main-thread work is run first so the push is handled against a settled service.
        shadowOf(Looper.getMainLooper()).idle();
        String content = new JSONObject().put("lockStatus", status).put("deviceId", 1).toString();
        assertTrue(PushServiceFactory.deliver(new JSONObject().put("source", 1).put("type", 1).put("content", content).toString()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HashMap weekOf(TimeStartAndEnd range) {
        HashMap<String, List<TimeStartAndEnd>> times = new HashMap<>();
        // Keys "1" to "7" all get the same range, so the result does not depend on which weekday
        // the test runs on.
        for (int day = 1; day <= 7; day++) {
            times.put(String.valueOf(day), Arrays.asList(range));
        }
        return times;
    }
}
