/*
 * Tests OverlayWindowManager's stacking of overlay windows, the full-screen layout it gives window
 * 0, and the push-message popup that gathers type 31 messages. Windows are shown one at a time:
 * with windows 7 and 2 open, 7 shows, and closing it brings up 2. The popup test points
 * computation timers at a virtual clock so its 2 s gathering delay passes only when advanced. It
 * then steps through the queued messages with the popup's action button.
 */
package rikka.shizuku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.example.edcationcloud.App;
import com.hzsoft.rwt.R;

import app.core.PushMessageView;
import app.core.SharedSchedulers;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OverlayWindowsTest {

    @After
    public void forgetWindows() {
        // The manager is reached through getInstance() and keeps its maps across tests, so its
        // views and params are cleared, and the RxJava hooks reset, after each test.
        OverlayWindowManager.getInstance().views.clear();
        OverlayWindowManager.getInstance().windowParams.clear();
        RxJavaPlugins.reset();
    }

    @Test
    public void theHigherPriorityWindowShowsAndItsRemovalShowsTheNext() {
        OverlayWindowManager manager = OverlayWindowManager.getInstance();
        View reminder = new View(App.instance);
        View push = new View(App.instance);
        // One window comes with its own params and one with null; the manager fills in the null
        // case.
        manager.openWindow(7, reminder, new WindowManager.LayoutParams());
        manager.openWindow(2, push, null);
        assertTrue(reminder.isShown());
        assertFalse(push.isShown());

        // Closing takes the same view and number; the next window shows only after the main looper
        // drains.
        manager.closeWindow(reminder, 7);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(reminder.isShown());
        assertTrue(push.isShown());
    }

    @Test
    public void theScreenLockWindowCoversTheWholeScreen() {
        View lock = new View(App.instance);
        // Window 0 with null params gets full height plus the full-screen and dim-behind flags.
        OverlayWindowManager.getInstance().openWindow(0, lock, null);
        assertTrue(lock.isShown());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) lock.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.height);
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
    }

    // Two push type 31 messages within the 2 s delay join one popup, in the order they were sent.
    @Test
    public void popupShowsQueuedMessagesInTurnAndClosesAfterTheLast() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // The popup comes from SharedSchedulers and is the same object in every test.
        PushMessageView popup = (PushMessageView) SharedSchedulers.pushMessagePopup.getValue();
        // The popup outlives a test, and OverlayWindowManager keeps an earlier test's window
        // manager: a new view.
        popup.rootView = null;
        shadowOf(Looper.getMainLooper()).idle();
        // Arrival is sendTime 2 then 1, yet the popup opens on sendTime 1 first: 2 < 1 is false,
        // so messages are ordered by send time, not arrival.
        pushMessage("通知二", "第二条", 2L);
        pushMessage("通知一", "第一条", 1L);
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = popup.rootView.findViewById(R.id.tv_title);
        assertTrue(popup.rootView.isShown());
        assertEquals("通知一", title.getText().toString());
        // With another message queued, the button reads next. On the last message it reads close
        // and the dot icon hides.
        assertEquals("下一条", popup.actionButton.getText().toString());

        popup.actionButton.performClick();
        assertEquals("通知二", title.getText().toString());
        assertEquals("关闭", popup.actionButton.getText().toString());
        assertEquals(View.GONE, popup.dotIcon.getVisibility());

        // Close on the last message removes the window and empties messageList.
        popup.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.rootView.isShown());
        assertTrue(popup.messageList.isEmpty());

        // A message that carries no send time is shown all the same. The window manager that
        // OverlayWindowManager keeps from an earlier test still lists the removed view: a new view
        // again.
        popup.rootView = null;
        // With sendTime null, JSONObject.put removes the key, so this message carries no send time
        // at all.
        pushMessage("通知三", "第三条", null);
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.rootView.isShown());
        assertEquals("通知三", ((TextView) popup.rootView.findViewById(R.id.tv_title)).getText().toString());
        popup.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.messageList.isEmpty());
    }

    private static void pushMessage(String title, String content, Long sendTime) throws Exception {
        String message = new JSONObject().put("title", title).put("content", content).put("sendTime", sendTime).toString();
        assertTrue(PushServiceFactory.deliver(new JSONObject().put("source", 1).put("type", 31).put("content", message).toString()));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
