/*
 * Queries the app's two content providers through the ContentResolver and compares the cursors
 * with state the test sets. The status provider answers from ParentModeManagerHolder and
 * BrandAppLists. The browser provider answers the parent's black list saved in prefs. Each answer
 * is read from column 0, and paths a provider does not serve return a null cursor. Shared state
 * the test changes is restored in finally.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.example.edcationcloud.App;
import com.example.edcationcloud.data.entity.PkgClsState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Both providers answered through the ContentResolver, as another app on the device reads them. */
@RunWith(RobolectricTestRunner.class)
public class ProviderQueryTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        resolver = App.instance.getContentResolver();
    }

    @Test
    public void statusProviderAnswersFromTheAppState() {
        // Control active and exit password shown give hat_state 1 and hat_pwd_state "1".
        ParentModeManagerHolder.getInstance().setHatExit(false);
        ParentModeManagerHolder.getInstance().setShowExitPassword(1);
        assertEquals(1, queryInt("hat_state", null));
        assertEquals("1", queryString("hat_pwd_state"));
        // Compared as a fixed formatted string, not parsed.
        assertEquals("2026年08月03日　15:12", queryString("build_time"));
        // No top-right check runs: 0, readable as an int like the other flags.
        assertEquals(0, queryInt("is_check_top_right", null));

        BrandAppLists policy = (BrandAppLists) LazyHolder.getPackagePolicy();
        // One package blocked whole and one activity disabled, matched by its package/class pair.
        policy.packageNames.add("com.example.blocked");
        policy.disabledPkgClsStates.add(new PkgClsState(null, "Game", "com.example.game", "Shop", "com.example.game/Shop", false, 1, false));
        try {
            // The selection carries the name: a blocked package or a disabled pair gives 1;
            // another activity of the same package gives 0, as does a null selection.
            assertEquals(1, queryInt("is_illegal", "com.example.blocked"));
            assertEquals(1, queryInt("is_illegal", "com.example.game/Shop"));
            assertEquals(0, queryInt("is_illegal", "com.example.game/Main"));
            assertEquals(0, queryInt("is_illegal", null));
        } finally {
            policy.packageNames.clear();
            policy.disabledPkgClsStates.clear();
        }

        // Once control has exited the hat reports it and the exit password is no longer offered.
        ParentModeManagerHolder.getInstance().setHatExit(true);
        try {
            // After the exit, hat_state becomes 2 and the password state "0".
            assertEquals(2, queryInt("hat_state", null));
            assertEquals("0", queryString("hat_pwd_state"));
        } finally {
            ParentModeManagerHolder.getInstance().setHatExit(false);
        }
        // An unknown path gives a null cursor rather than an empty one.
        assertNull(resolver.query(Uri.parse("content://com.example.edcationcloud/unknown"), null, null, null, null));
    }

    @Test
    public void browserProviderAnswersTheParentsBlackList() {
        // Two entries; the provider serves their url values in this order.
        PrefsUtils.putString("browser_setting", "browser_parent_black_net_list",
                "[{\"id\":1,\"name\":\"games\",\"url\":\"games.example\"},{\"id\":2,\"name\":\"video\",\"url\":\"video.example\"}]");
        // The controller restores the list when it is made, as after a restart.
        BrowserControllerHolder.instance = null;
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = browser("black_list")) {
            while (cursor.moveToNext()) {
                // Column 0 of each row holds one url.
                rows.add(cursor.getString(0));
            }
        }
        assertEquals(List.of("games.example", "video.example"), rows);
        try (Cursor cursor = browser("download_status")) {
            cursor.moveToFirst();
            // download_status answers 1 with no setting made in this test.
            assertEquals(1, cursor.getInt(0));
        }
        // The parent's white list and use period are not given to the browser.
        assertNull(browser("white_list"));
        assertNull(browser("use_period"));
        assertNull(browser("unknown"));
    }

    private Cursor browser(String path) {
        return resolver.query(Uri.parse("content://com.example.edcationcloud.HZtoBrowserContentProvider/" + path), null, null, null, null);
    }

    private int queryInt(String path, String selection) {
        // The selection string goes in as the query's selection; the value is column 0 of the
        // first row.
        try (Cursor cursor = resolver.query(Uri.parse("content://com.example.edcationcloud/" + path), null, selection, null, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private String queryString(String path) {
        // Same as queryInt, but with no selection and read as text.
        try (Cursor cursor = resolver.query(Uri.parse("content://com.example.edcationcloud/" + path), null, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }
}
