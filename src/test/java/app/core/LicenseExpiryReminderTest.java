package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.hzsoft.rwt.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rikka.shizuku.OverlayWindowManager;
import rikka.shizuku.SharedInitializer;

// Push type 32 hands the service life to the app's one reminder, delivered by the push stand-in;
// the 610 s re-check runs through the timer's own subscriber.
@RunWith(RobolectricTestRunner.class)
public class LicenseExpiryReminderTest {
    /**
     * The app's single reminder, shared by every test in the run.
     */
    private final LicenseExpiryReminder reminder = (LicenseExpiryReminder) ExpiryHandler.lazyReminder.getValue();

    // The reminder outlives a test, and OverlayWindowManager keeps an earlier test's window
    // manager, which still lists a view once closed there: the reminder makes its view anew.
    @Before
    public void forgetReminderView() {
        reminder.reminderView = null;
    }

    @After
    public void forgetWindows() {
        OverlayWindowManager.getInstance().views.clear();
        OverlayWindowManager.getInstance().windowParams.clear();
    }

    @Test
    public void expiredOrInvalidCodeShowsTheExpiredReminderAtOnce() throws Exception {
        // A 30-day life that began 31 days ago has already ended.
        pushLife(30, daysAgo(31));
        assertTrue(reminder.reminderView.isShown());
        assertEquals("授权已到期", reminder.titleView.getText().toString());
        assertTrue(PrefsUtils.getBoolean("educationCloud", "is_hat_expired"));

        // Its button closes it; a code without a service life (invalid) shows it again.
        reminder.reminderView.findViewById(R.id.tv_reminder_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(reminder.reminderView.isShown());
        // OverlayWindowManager's window manager may be an earlier test's, where a closed view stays
        // listed: a new view.
        forgetReminderView();
        // A life of 0 days with an empty start date.
        pushLife(0, "");
        assertTrue(reminder.reminderView.isShown());
    }

    @Test
    public void recheckShowsTheReminderOnlyWhenExpirySoonComes() throws Exception {
        // 365 days from yesterday is far from the end, so the re-check shows nothing.
        pushLife(365, daysAgo(1));
        // Calls the 610 s re-check directly instead of waiting for the timer.
        reminder.expiryTask.onNext(1L);
        assertEquals(null, reminder.reminderView);
        assertFalse(PrefsUtils.getBoolean("educationCloud", "is_hat_expired"));

        // 30 days begun 27 days ago leave about 3: the push alone shows nothing, and only the
        // re-check shows the "soon" title.
        pushLife(30, daysAgo(27));
        assertEquals(null, reminder.reminderView);
        reminder.expiryTask.onNext(1L);
        assertTrue(reminder.reminderView.isShown());
        assertEquals("授权即将到期", reminder.titleView.getText().toString());
        // The saved code is what the next start reads back.
        assertEquals(30, ((LicenseExpiryReminder) SharedInitializer.g.invoke()).serviceLifeDays);
    }

    private static void pushLife(int days, String startDate) throws Exception {
        // Drains earlier main-thread work first, so it cannot land after this delivery. The second
        // idle lets the reminder show.
        shadowOf(Looper.getMainLooper()).idle();
        String life = new JSONObject().put("serviceLife", days).put("startUseDate", startDate).toString();
        assertTrue(PushServiceFactory.deliver(new JSONObject().put("source", 1).put("type", 32).put("content", life).toString()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String daysAgo(int days) {
        // The long literal keeps the product in long: 31 days is 2,678,400,000 ms, above int's
        // maximum. Dates use the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis() - days * 86400000L));
    }
}
