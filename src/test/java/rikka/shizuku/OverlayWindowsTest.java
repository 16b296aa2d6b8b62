package rikka.shizuku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.edcationcloud.App;
import com.example.edcationcloud.data.entity.PushMessageObject;
import com.hzsoft.rwt.R;

import app.core.PushMessageView;
import app.core.SharedSchedulers;
import app.core.ShizukuTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OverlayWindowsTest {

    @After
    public void forgetWindows() {
        hy.getInstance().g.clear();
        hy.getInstance().h.clear();
    }

    @Test
    public void theHigherPriorityWindowShowsAndItsRemovalShowsTheNext() {
        hy manager = hy.getInstance();
        View reminder = new View(App.instance);
        View push = new View(App.instance);
        manager.d(7, reminder, new WindowManager.LayoutParams());
        manager.d(2, push, null);
        assertTrue(reminder.isShown());
        assertFalse(push.isShown());

        manager.b(reminder, 7);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(reminder.isShown());
        assertTrue(push.isShown());
    }

    // Push type 31 queues the messages and runs ShizukuTask 18 after 2 s (PushMessageHandler);
    // here the test queues them itself.
    @Test
    public void popupShowsQueuedMessagesInTurnAndClosesAfterTheLast() {
        PushMessageView popup = (PushMessageView) SharedSchedulers.scheduler.getValue();
        popup.messageList.add(new PushMessageObject("通知一", "第一条", 1L, 2));
        popup.messageList.add(new PushMessageObject("通知二", "第二条", 2L, 2));
        new ShizukuTask(popup, 18).invoke(0L);
        TextView title = popup.rootView.findViewById(R.id.tv_title);
        assertTrue(popup.rootView.isShown());
        assertEquals("通知一", title.getText().toString());
        assertEquals("下一条", popup.actionButton.getText().toString());

        popup.actionButton.performClick();
        assertEquals("通知二", title.getText().toString());
        assertEquals("关闭", popup.actionButton.getText().toString());
        assertEquals(View.GONE, popup.dotIcon.getVisibility());

        popup.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.rootView.isShown());
        assertTrue(popup.messageList.isEmpty());
    }
}
