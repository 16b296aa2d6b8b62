package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.edcationcloud.data.entity.CodeUsefulLifeInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rikka.shizuku.hy;
import rikka.shizuku.t6;

// Push type 32 hands the service life to handleResults2 through PushMessageHandler; the tests
// call it themselves, and the 610 s re-check through the timer's own subscriber.
@RunWith(RobolectricTestRunner.class)
public class LicenseExpiryReminderTest {

    @After
    public void forgetWindows() {
        hy.getInstance().g.clear();
        hy.getInstance().h.clear();
    }

    @Test
    public void expiredOrInvalidCodeShowsTheExpiredReminderAtOnce() {
        LicenseExpiryReminder reminder = (LicenseExpiryReminder) t6.g.invoke();
        reminder.handleResults2(life(30, daysAgo(31), 1));
        assertTrue(reminder.reminderView.isShown());
        assertEquals("授权已到期", reminder.titleView.getText().toString());
        assertTrue(PrefsUtils.getBoolean("educationCloud", "is_hat_expired"));

        LicenseExpiryReminder invalid = (LicenseExpiryReminder) t6.g.invoke();
        invalid.handleResults2(life(0, "", 0));
        assertTrue(invalid.reminderView.isShown());
    }

    @Test
    public void recheckShowsTheReminderOnlyWhenExpirySoonComes() {
        LicenseExpiryReminder valid = (LicenseExpiryReminder) t6.g.invoke();
        valid.handleResults2(life(365, daysAgo(1), 1));
        valid.expiryTask.onNext(1L);
        assertEquals(null, valid.reminderView);
        assertFalse(PrefsUtils.getBoolean("educationCloud", "is_hat_expired"));

        LicenseExpiryReminder soon = (LicenseExpiryReminder) t6.g.invoke();
        soon.handleResults2(life(30, daysAgo(27), 1));
        assertEquals(null, soon.reminderView);
        soon.expiryTask.onNext(1L);
        assertTrue(soon.reminderView.isShown());
        assertEquals("授权即将到期", soon.titleView.getText().toString());
        // The saved code is what the next start reads back.
        assertEquals(30, ((LicenseExpiryReminder) t6.g.invoke()).serviceLifeDays);
    }

    private static CodeUsefulLifeInfo life(int days, String startDate, int status) {
        return new CodeUsefulLifeInfo(days, startDate, status, 0L);
    }

    private static String daysAgo(int days) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis() - days * 86400000L));
    }
}
