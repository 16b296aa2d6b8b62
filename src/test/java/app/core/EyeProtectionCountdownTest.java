/*
 * Drives the eye-protection push through PushMessageHandler with RxJava's computation scheduler
 * replaced by a TestScheduler, so the countdown moves only when tick advances virtual time. tick
 * then idles the main looper so anything posted there runs. The test checks three things: the rest
 * activity starts exactly at the set minute, turning the reminder off finishes it, and no later
 * start follows.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.edcationcloud.App;
import com.example.edcationcloud.data.entity.PushResult;
import com.example.edcationcloud.ui.window.TopActivity;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

/** Push type 20: the parent's eye-protection reminder counts the minutes of use down to a rest. */
@RunWith(RobolectricTestRunner.class)
public class EyeProtectionCountdownTest {
    /**
     * Virtual clock: nothing scheduled on it runs until advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void tearDown() {
        // Restores the real schedulers so later tests in the run are not left on this clock.
        RxJavaPlugins.reset();
    }

    @Test
    public void countdownReachesTheRestPageAndTheParentClosesIt() throws Exception {
        // Installed before the first push so the countdown that push starts is scheduled on the
        // test clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // A registered device.
        PrefsUtils.putBoolean("educationCloud", "isVerify", true);
        ShadowApplication app = shadowOf(App.instance);

        push(1, 1);
        assertTrue(PrefsUtils.getBoolean("parent_eye_protect_remaind_limited_time_use_setting", "eye_protect_remaind_limited_time_use_enable"));
        // One minute is 60 s: at 59 s nothing has started, and one more second starts the rest
        // page.
        tick(59);
        assertNull(app.getNextStartedActivity());
        tick(1);
        Intent rest = app.getNextStartedActivity();
        assertEquals("fragment_type_eyeprotect", rest.getAction());

        // The rest page stays until the parent turns the reminder off.
        TopActivity window = Robolectric.buildActivity(TopActivity.class, rest).setup().get();
        assertTrue(window.currentFragment instanceof EyeProtectFragment);
        assertFalse(window.isFinishing());
        // Status 0 with the same minutes turns the reminder off.
        push(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(window.isFinishing());
        // Off, the count stops.
        tick(120);
        assertNull(app.getNextStartedActivity());
    }

    private static void push(int status, int minutes) throws Exception {
        // Type 20 is the second argument; the content is a JSON body with the status, the minutes
        // and a device id.
        PushMessageHandler.handlePushResult(new PushResult(0, 20,
                "{\"eyeProtectionRemindStatus\":" + status + ",\"eyeProtectionRemindTime\":" + minutes + ",\"deviceId\":7}", 0L));
    }

    private void tick(long seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        // Idled after every advance so that work the countdown posts to the main looper runs
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
