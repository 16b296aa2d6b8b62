/*
 * Tests the settings launcher screen. Its menu opens pages that slide in over it, and back returns
 * to the menu or finishes the activity. The online badge follows the push connection, and the exit
 * card's dialog accepts only the parent's password. launch() first checks through the package
 * manager that SettingsActivity is the package's launcher activity, then builds it with that
 * intent. Page swaps are animated, so slide() moves the main looper past the animation before any
 * visibility is read. The exit test feeds messages straight into PushMessageHandler and reads the
 * system log table through Room's SQLite helper.
 */
package com.example.edcationcloud.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.room.RoomSQLiteQuery;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.example.edcationcloud.data.entity.PushResult;
import com.hzsoft.rwt.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.core.AppDatabaseHolder;
import app.core.PrefsUtils;
import app.core.PushMessageHandler;
import app.core.HatExitCheck;
import app.core.ParentModeManagerCompanion;
import app.core.DateTimeFragment;
import app.core.SettingsPageFormat;
import app.core.ParentModeManagerHolder;

/** The settings home screen (the launcher) and its exit-password dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void underControl() {
        // ParentModeManagerHolder is reached through getInstance() and keeps its state across
        // tests, so the flags the exit test changes are reset first.
        ParentModeManagerHolder.getInstance().setHatExit(false);
        ParentModeManagerHolder.getInstance().setShowExitPassword(0);
    }

    private static SettingsActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only the first match is checked, and it must be SettingsActivity.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(SettingsActivity.class.getName(), found.get(0).activityInfo.name);
        return Robolectric.buildActivity(SettingsActivity.class, launcher).setup().get();
    }

    private static String text(SettingsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the 300-ms slide run to its end. */
    private static void slide() {
        // Moving the looper clock 400 ms covers the 300-ms slide with 100 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void theMenuOpensPagesThatBackClosesAndARevisitedPageIsThereOnce() {
        SettingsActivity settings = launch();
        View menu = settings.findViewById(R.id.cl_settings_menu);
        View page = settings.findViewById(R.id.layout_settings_content);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.GONE, page.getVisibility());
        // The exit card stays hidden until the parent allows leaving.
        assertEquals(View.GONE, settings.findViewById(R.id.cv_settings_item_exit).getVisibility());

        // A system item opens the system's screen.
        settings.findViewById(R.id.cl_settings_item_wifi).performClick();
        // Wi-Fi opens no in-app page; it starts the system's Wi-Fi settings.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());

        settings.findViewById(R.id.cl_settings_item_time).performClick();
        slide();
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals("日期时间", text(settings, R.id.tv_settings_content_page_title));
        // Pages are found by the tag SettingsPageFormat builds from a page number, here 1 for date
        // and time.
        assertTrue(settings.getFragmentManager().findFragmentByTag(SettingsPageFormat.pageTag(1)) instanceof DateTimeFragment);

        settings.onBackPressed();
        slide();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.GONE, page.getVisibility());

        settings.findViewById(R.id.cl_settings_item_about).performClick();
        slide();
        assertEquals("关于本机", text(settings, R.id.tv_settings_content_page_title));
        // The page's own exit icon closes it the same way back does.
        settings.findViewById(R.id.iv_settings_content_page_exit).performClick();
        slide();
        settings.findViewById(R.id.cl_settings_item_time).performClick();
        slide();
        // The date page again, once; the about page hidden behind it.
        assertEquals(2, settings.getFragmentManager().getFragments().size());
        assertTrue(settings.getFragmentManager().findFragmentByTag(SettingsPageFormat.pageTag(4)).isHidden());
        assertFalse(settings.getFragmentManager().findFragmentByTag(SettingsPageFormat.pageTag(1)).isHidden());

        // Back on the menu, back finishes.
        settings.onBackPressed();
        slide();
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theOnlineBadgeFollowsThePushConnectionAndRefreshReconnects() {
        // The push channel the app's start-up registered is connected by now.
        SettingsActivity settings = launch();
        // Start-up has already connected, so the badge reads online; after the disconnect, the
        // drained looper shows it offline.
        assertEquals("在线", text(settings, R.id.tv_is_online));
        PushServiceFactory.disconnect("NETWORK", "lost");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("离线", text(settings, R.id.tv_is_online));
        // Refresh while offline: the channel connects again.
        settings.findViewById(R.id.iv_refresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("在线", text(settings, R.id.tv_is_online));
    }

    @Test
    public void theExitDialogTakesOnlyTheParentsPassword() throws Exception {
        // Stored before launch so the value is already in prefs when the activity starts.
        PrefsUtils.putBoolean("educationCloud", "isVerify", true);
        SettingsActivity settings = launch();
        // The parent sets the exit password (type 4) and allows leaving with it (type 18).
        PushMessageHandler.handlePushResult(new PushResult(0, 4, "{\"exitPassword\":\"Hz2024\",\"deviceId\":1}", null));
        PushMessageHandler.handlePushResult(new PushResult(0, 18, "{\"exitControlStatus\":1,\"deviceId\":1}", null));
        shadowOf(Looper.getMainLooper()).idle();
        View exitCard = settings.findViewById(R.id.cv_settings_item_exit);
        assertEquals(View.VISIBLE, exitCard.getVisibility());

        exitCard.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = dialog.findViewById(R.id.et_exit_password);
        // A password that differs only in letter case, and one made only of spaces, are both
        // refused. The dialog stays open and control is not exited.
        for (String wrong : new String[]{"hz2023", "  "}) {
            password.setText(wrong);
            dialog.findViewById(R.id.btn_exit_confirm).performClick();
            assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
            assertFalse(HatExitCheck.isHatExited(ParentModeManagerCompanion.instance));
        }

        password.setText("Hz2024");
        dialog.findViewById(R.id.btn_exit_confirm).performClick();
        // The exact password exits control and dismisses the dialog.
        assertTrue(HatExitCheck.isHatExited(ParentModeManagerCompanion.instance));
        assertFalse(dialog.isShowing());
        // The exit by password is in the system log (type 9).
        RoomSQLiteQuery exitLog = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM SystemLogItem WHERE type = ? AND content = ?", 2);
        exitLog.bindLong(1, 9);
        exitLog.bindString(2, "密码退出");
        try (Cursor cursor = AppDatabaseHolder.getInstance().database.getOpenHelper().getWritableDatabase().query(exitLog)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(1, cursor.getInt(0));
        }
        // Control has exited: the launcher entry is off and the screen closes.
        assertTrue(settings.isFinishing());
        // No launcher activity is left for the package, so the launcher entry has been turned off.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setPackage(settings.getPackageName()), 0).isEmpty());
    }
}
