/*
 * Drives the app's push channel through the push service factory's test hooks. It then checks what
 * the app keeps: the registered device id in Registry.tag, the connection flag in
 * PushMessageHandler.connectionState, and what each message type writes to prefs or does to the
 * device. The computation scheduler is swapped for a TestScheduler, so retry and reconnect delays
 * fire only when the test advances that clock. Io work runs on the trampoline, inline on the
 * calling thread. idle() drains the main looper between steps so posted callbacks have run before
 * any assertion.
 */
package com.example.edcationcloud.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.PowerManager;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.example.edcationcloud.App;

import app.core.PrefsUtils;
import app.core.PushMessageHandler;
import app.core.Registry;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The push channel as App's start-up sets it up (PushInitTask), and the parent's messages as the
// push stand-in delivers them to the app's receiver. Rx timers run on a test clock.
@RunWith(RobolectricTestRunner.class)
public class PushChannelTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own virtual clock and
     * advanced time never carries over.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void testClock() {
        // Set before any test step, so every computation timer the app schedules from here on
        // waits on the virtual clock instead of real time.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        // Removes both scheduler hooks and the queued register answer, so the next test starts
        // with no preset device id.
        RxJavaPlugins.reset();
        PushServiceFactory.answerRegister(null);
    }

    @Test
    public void registrationKeepsTheDeviceIdAndAFailureRetriesAfter5s() {
        PushServiceFactory.answerRegister("device-1");
        // The registration begun by the app's start-up completes with the preset id once the
        // looper drains, and the connection flag turns TRUE.
        idle();
        assertEquals("device-1", Registry.tag);
        assertEquals(Boolean.TRUE, PushMessageHandler.connectionState.getValue());

        PushServiceFactory.failRegister("PUSH_10001", "network");
        // With a failure queued, running initComponents again makes this registration fail, which
        // arms the 5 s retry.
        App.instance.initComponents();
        idle();
        // The new answer is queued before the retry fires, so only the retry can pick it up.
        PushServiceFactory.answerRegister("device-2");
        // At 4 s the retry has not fired yet and the first id is still kept; one more second makes
        // 4 + 1 = 5 s and the retry stores device-2.
        clock.advanceTimeBy(4, TimeUnit.SECONDS);
        idle();
        assertEquals("device-1", Registry.tag);
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertEquals("device-2", Registry.tag);
    }

    @Test
    public void aDroppedConnectionTurnsTheBadgeOfflineAndReconnectsAfter30s() {
        idle();
        // The disconnect sets the flag to FALSE at once; the reconnect waits 30 virtual seconds.
        PushServiceFactory.disconnect("NET_LOST", "lost");
        idle();
        assertEquals(Boolean.FALSE, PushMessageHandler.connectionState.getValue());
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        idle();
        assertEquals(Boolean.TRUE, PushMessageHandler.connectionState.getValue());
    }

    @Test
    public void messagesStoreStateAndRunActions() throws Exception {
        idle();
        // Type 4 carries the exit password inside a JSON string, and the handler stores it in the
        // ccs prefs.
        push(4, "{\"exitPassword\":\"2468\",\"deviceId\":1}");
        assertEquals("2468", PrefsUtils.getString("ccs", "parent_exit_pass_word"));

        // Type 45 needs no content; Robolectric's PowerManager shadow counts the reboot it
        // requests.
        push(45, "");
        assertEquals(1, shadowOf(App.instance.getSystemService(PowerManager.class)).getTimesRebooted());
        // The popup (type 31) is OverlayWindowsTest's.
    }

    @Test
    public void afterExitOnlyAllowedTypesActAndUnreadableMessagesAreLoggedAndDropped() throws Exception {
        idle();
        // Type 40 marks the exit, and the type 4 that follows is ignored, so no password is stored
        // until type 44 comes.
        push(40, "");
        push(4, "{\"exitPassword\":\"1357\",\"deviceId\":1}");
        assertEquals("", PrefsUtils.getString("ccs", "parent_exit_pass_word"));
        push(44, "");
        push(4, "{\"exitPassword\":\"1357\",\"deviceId\":1}");
        assertEquals("1357", PrefsUtils.getString("ccs", "parent_exit_pass_word"));

        // A payload that is not JSON, and a type 3 whose content is broken JSON, are both logged
        // under the receiver's tag and dropped. The second log line quotes the raw envelope, which
        // starts with source and type.
        PushServiceFactory.deliver("not json");
        push(3, "{screenStatus");
        idle();
        assertTrue(logged("message dropped, not a push message:not json"));
        assertTrue(logged("message dropped:{\"source\":1,\"type\":3"));
        // The dropped type 3 leaves the screen status at its default of 0.
        assertEquals(0, PrefsUtils.getInt(0, "parent_config", "parent_screen_status"));
    }

    private static void push(int type, String content) throws Exception {
        // Builds the envelope as source 1, the type and the content as a string; deliver must
        // report true before the looper is drained.
        assertTrue(PushServiceFactory.deliver(new JSONObject().put("source", 1).put("type", type).put("content", content).toString()));
        idle();
    }

    private static boolean logged(String text) {
        // Matches on a substring of any message logged under the receiver's tag, so the expected
        // text may be a prefix of a longer line.
        return ShadowLog.getLogsForTag("AliPushMessageReceiver").stream().anyMatch(log -> log.msg.contains(text));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
