/*
 * Checks which packages the BrandAppLists from LazyHolder restricts, and the periodic focus check
 * that App's start-up puts on the main looper. The policy's lists are shared across tests, so each
 * test that fills them empties them in finally. The focus test runs on Robolectric's clock: idling
 * the main looper 10 s at a time runs the check. Each launch it makes is then read back from the
 * shadow application.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.example.edcationcloud.App;
import com.example.edcationcloud.data.entity.FocusApp;
import com.example.edcationcloud.data.entity.PkgClsState;
import com.example.edcationcloud.data.entity.TimeStartAndEnd;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUsageStatsManager;

@RunWith(RobolectricTestRunner.class)
public class PackagePolicyTest {
    @Test
    public void restrictedAndFreePackages() {
        // The cast exposes the mutable lists the test edits.
        BrandAppLists policy = (BrandAppLists) LazyHolder.getPackagePolicy();
        // The app itself and the contacts apps are free, any other third-party app is restricted.
        assertFalse(policy.isRestricted("com.hzsoft.rwt"));
        assertFalse(policy.isRestricted("com.android.dialer"));
        assertTrue(policy.isRestricted("com.example.game"));
        // A package the parent configured page by page is free; one blocked whole is not, even
        // when it is a contacts app.
        policy.pkgClsStates.add(new PkgClsState(null, "Game", "com.example.game", "*", "com.example.game/*", true, 1, false));
        // packageNames lists packages blocked whole; contacts added here becomes restricted even
        // though it is a contacts app.
        policy.packageNames.add("com.android.contacts");
        try {
            assertFalse(policy.isRestricted("com.example.game"));
            assertTrue(policy.isRestricted("com.android.contacts"));
        } finally {
            // Cleared even when an assertion fails, so later tests in the run see empty lists.
            policy.pkgClsStates.clear();
            policy.packageNames.clear();
        }
        // A system app is restricted only when the brand protects it.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.systemtool";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // FLAG_SYSTEM makes it a system app that the brand does not protect, so it stays free.
        info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(App.instance.getPackageManager()).installPackage(info);
        assertFalse(policy.isRestricted("com.example.systemtool"));
    }

    @Test
    public void theFocusCheckBringsTheFocusAppBackUntilControlExits() {
        // The focus app, launchable, with a range all day, and a game in front.
        ComponentName reader = new ComponentName("com.example.reader", "com.example.reader.Main");
        // The activity plus a MAIN/LAUNCHER filter make the reader resolvable as a launchable app.
        shadowOf(App.instance.getPackageManager()).addActivityIfNotPresent(reader);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(App.instance.getPackageManager()).addIntentFilterForActivity(reader, launcher);
        HashMap<String, List<TimeStartAndEnd>> allWeek = new HashMap<>();
        // Keys "1" to "7", each with the single range 00:00 to 24:00, so the whole run falls
        // inside the focus period.
        for (int day = 1; day <= 7; day++) {
            allWeek.put(String.valueOf(day), List.of(new TimeStartAndEnd("00:00", "24:00")));
        }
        // Applying the config makes the reader the focus app; the finally block applies an empty
        // list to undo it.
        ConfigSync.getConfig().apply(List.of(new FocusApp(1, "Reader", null, reader.getPackageName(), allWeek)));
        // The game, resumed 1 s ago, is the foreground app the check sees.
        shadowOf(App.instance.getSystemService(UsageStatsManager.class)).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setPackage("com.example.game").setClass("com.example.game.Main").setTimeStamp(System.currentTimeMillis() - 1000)
                .setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build());
        try {
            // The check App's start-up began runs every 10 s.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            // Each 10 s step runs one check, which starts the reader again while the game stays in
            // front.
            assertEquals(reader, shadowOf(App.instance).getNextStartedActivity().getComponent());
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            assertEquals(reader, shadowOf(App.instance).getNextStartedActivity().getComponent());
            // Once control has exited the check stops.
            ParentModeManagerHolder.getInstance().setHatExit(true);
            // Nothing may start during the exited period. After setHatExit(false), another 30 s
            // (three periods) must still start nothing, so the check does not come back on its
            // own.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            ParentModeManagerHolder.getInstance().setHatExit(false);
            ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
            assertNull(shadowOf(App.instance).getNextStartedActivity());
        } finally {
            ConfigSync.getConfig().apply(List.of());
        }
    }
}
