/*
 * Sends push type 6 through PushMessageHandler with each browserAvailableStatus and checks the
 * controller's state LiveData. Mode 0 turns the browser off and kills its background process. Mode
 * 1 turns it on. Mode 2 follows today's time range, and a periodic check driven by a virtual clock
 * applies it. Fresh controllers are built at the end to show that the mode and the ranges were
 * stored.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import com.example.edcationcloud.App;
import com.example.edcationcloud.data.entity.PushResult;
import com.example.edcationcloud.data.entity.TimeStartAndEnd;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Push type 6's three browser modes, as the controller applies them. */
@RunWith(RobolectricTestRunner.class)
public class BrowserControlTest {
    /**
     * Virtual time: it moves only when tick() advances it.
     */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void tearDown() {
        // Restores the default schedulers so later tests don't run on this virtual clock.
        RxJavaPlugins.reset();
    }

    @Test
    public void offOnAndTimeRanges() throws Exception {
        // Computation-scheduler work, such as the 10 s check, now runs on the virtual clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        ActivityManager manager = (ActivityManager) App.instance.getSystemService(Context.ACTIVITY_SERVICE);
        // The app's controller, as a fresh start makes it.
        BrowserControllerHolder.instance = null;
        BrowserDisableController controller = BackendHolder.getBackend();

        // 0: off, and the running browser is stopped.
        push(0);
        assertTrue(controller.browserStateLiveData.getValue().isDisable());
        // The Robolectric shadow records the package most recently passed to
        // killBackgroundProcesses.
        assertEquals("com.hat.browser", shadowOf(manager).getBackgroundPackage());
        // 1: on.
        push(1);
        assertFalse(controller.browserStateLiveData.getValue().isDisable());

        // 2: off outside today's range, checked every 10 s.
        Calendar now = Calendar.getInstance();
        // The range is the half of the day that excludes now. At 09:30, for example, the range is
        // 12:00–24:00, so the browser should go off at the next check.
        boolean morning = now.get(Calendar.HOUR_OF_DAY) < 12;
        controller.updateAvailableTimes(today(morning ? "12:00" : "00:00", morning ? "24:00" : "12:00"));
        push(2);
        // Right after the push the state is unchanged; only the timed check applies the range.
        assertFalse(controller.browserStateLiveData.getValue().isDisable());
        tick();
        assertTrue(controller.browserStateLiveData.getValue().isDisable());
        // Inside the range it is on again at the next check.
        controller.updateAvailableTimes(today("00:00", "24:00"));
        tick();
        assertFalse(controller.browserStateLiveData.getValue().isDisable());
        // The mode and ranges survive a restart.
        assertEquals(2, new BrowserDisableController().parentAvailableStatus);
        assertEquals(1, new BrowserDisableController().availableTimes.size());
        // Leaves the stored mode at on so later runs don't start in range mode.
        push(1);
    }

    private static void push(int status) throws Exception {
        // The JSON payload carries the mode under browserAvailableStatus; 6 is the push type being
        // tested.
        PushMessageHandler.handlePushResult(new PushResult(0, 6, "{\"browserAvailableStatus\":" + status + ",\"deviceId\":7}", 0L));
    }

    private void tick() {
        // Advancing 10 s fires one periodic check, and idling the looper runs what it handed to
        // the main thread before the assertions.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HashMap<String, List<TimeStartAndEnd>> today(String start, String end) {
        Calendar now = Calendar.getInstance();
        HashMap<String, List<TimeStartAndEnd>> times = new HashMap<>();
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. This maps Monday to 1 ((2+5)%7+1) and
        // Sunday to 7 ((1+5)%7+1).
        times.put(String.valueOf((now.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1), List.of(new TimeStartAndEnd(start, end)));
        return times;
    }
}
