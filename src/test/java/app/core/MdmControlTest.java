/*
 * Checks MdmControl's calls against the MDM content provider, registered under its authority, and
 * its choice of foreground app from Robolectric's usage events. A switch is written only once the
 * MDM package is installed and the provider's mdm_state is set to 1. Each switch is then read back
 * through the provider's own paths. Without the provider registered, an installed package still
 * reads as inactive.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;

import com.example.edcationcloud.App;
import com.hzsoft.mdm.MDM;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowUsageStatsManager;

@RunWith(RobolectricTestRunner.class)
public class MdmControlTest {
    /**
     * Package that installMdmApp installs; the provider authority is given separately.
     */
    private static final String MDM_PACKAGE = "com.hzsoft.mdm";

    @Test
    public void switchesRoundTripThroughTheMdmApp() {
        // Registers the MDM provider class under the authority that query and read use.
        Robolectric.setupContentProvider(MDM.class, "com.hzsoft.mdm.MDM");
        // The provider answers, but the app is not installed, then installed but not activated.
        assertFalse(MdmControl.isMdmActive());
        installMdmApp();
        assertFalse(MdmControl.isMdmActive());
        MdmControl.setUsbDisabled(true);
        // A switch set while inactive leaves nothing behind: querying disable_usb gives a null
        // cursor.
        assertNull(query("disable_usb"));

        ContentValues state = new ContentValues();
        state.put("state", 1);
        // Setting state to 1 through the provider is what turns isMdmActive true.
        App.instance.getContentResolver().update(Uri.parse("content://com.hzsoft.mdm.MDM/mdm_state"), state, null, null);
        assertTrue(MdmControl.isMdmActive());

        MdmControl.setUsbDisabled(true);
        MdmControl.setFactoryMode(false);
        MdmControl.setCustomSettingKeys(Arrays.asList("wifi", "bluetooth"));
        MdmControl.setAccessibilityService();
        // Booleans come back as the strings "true" and "false".
        assertEquals("true", read("disable_usb", "isDisable"));
        assertEquals("false", read("set_factory_mode", "isDisable"));
        // The list is joined with commas and no spaces; null stores an empty string.
        assertEquals("wifi,bluetooth", read("custome_setting", "keys"));
        assertEquals("com.example.edcationcloud.server.HatAccessibilityService", read("set_accessibility", "cls"));
        MdmControl.setCustomSettingKeys(null);
        assertEquals("", read("custome_setting", "keys"));
    }

    @Test
    public void anAbsentMdmProviderCountsAsInactive() {
        // No provider is set up in this test, only the package.
        installMdmApp();
        assertFalse(MdmControl.isMdmActive());
    }

    @Test
    public void foregroundAppPrefersTheAllowedOneOfTwo() {
        ShadowUsageStatsManager usage = shadowOf(App.instance.getSystemService(UsageStatsManager.class));
        long now = System.currentTimeMillis();
        // Timestamps count back from now: the game resumed 3 s ago; the other app resumed 2.5 s
        // ago and paused 2.4 s ago.
        usage.addEvent(event("com.game", now - 3000, UsageEvents.Event.ACTIVITY_RESUMED));
        // An app whose activity went to the background no longer counts.
        usage.addEvent(event("com.other", now - 2500, UsageEvents.Event.ACTIVITY_RESUMED));
        usage.addEvent(event("com.other", now - 2400, UsageEvents.Event.ACTIVITY_PAUSED));
        // The other app's pause takes it out, leaving the game.
        assertEquals("com.game", MdmControl.getForegroundApp().packageName);
        // Contacts resumed 2 s ago, after the game, and neither has paused; contacts is the one
        // returned.
        usage.addEvent(event("com.android.contacts", now - 2000, UsageEvents.Event.ACTIVITY_RESUMED));
        assertEquals("com.android.contacts", MdmControl.getForegroundApp().packageName);
    }

    private static UsageEvents.Event event(String pkg, long time, int type) {
        return ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg).setClass(pkg + ".Main")
                .setTimeStamp(time).setEventType(type).build();
    }

    private static void installMdmApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = MDM_PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = MDM_PACKAGE;
        // Only package info is installed, with no activities and no flags.
        shadowOf(App.instance.getPackageManager()).installPackage(info);
    }

    private static Cursor query(String path) {
        // Null projection, selection and sort order; the cursor can be null, as the inactive check
        // above shows.
        return App.instance.getContentResolver().query(Uri.parse("content://com.hzsoft.mdm.MDM/" + path), null, null, null, null);
    }

    private static String read(String path, String column) {
        try (Cursor cursor = query(path)) {
            // Reads the first row; getColumnIndexOrThrow fails the test if the column is missing,
            // and the try block closes the cursor.
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndexOrThrow(column));
        }
    }
}
