/*
 * Checks how the parent's device-app list is stored and read back, and how the installed-app list
 * for upload is built. setUp installs a third-party game and a system clock; the system flag is
 * what sorts the clock apart. The first test feeds a server Result to DeviceAppListCallback, then
 * reads back the stored JSON and a fresh TimeLimitController. The second registers launcher
 * activities with the shadow LauncherApps and runs ListSource over them.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.os.UserHandle;

import com.example.edcationcloud.App;
import com.example.edcationcloud.data.entity.InstalledDeviceApp;
import com.example.edcationcloud.data.entity.InstalledDeviceAppData;
import com.example.edcationcloud.data.entity.ParentDeviceApp;
import com.example.edcationcloud.data.entity.Result;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class ParentAppListTest {
    private static final String GAME = "com.example.game";
    private static final String CLOCK = "com.example.clock";

    @Before
    public void setUp() {
        // The game with no flags counts as third-party, the clock with FLAG_SYSTEM as a system
        // app.
        install(GAME, 0);
        install(CLOCK, ApplicationInfo.FLAG_SYSTEM);
    }

    @Test
    public void serverListIsStoredWithItsLimitedPackages() {
        // The limited-time packages as the manager reads them at a fresh start (statics outlive
        // one test here, so they are added when the manager was made earlier).
        PrefsUtils.putString("parent_app", "parent_limited_time_use_device_app_list", "[\"com.example.game\",\"com.example.clock\"]");
        // Added only if absent, so the static list holds each package once however many tests ran
        // before.
        for (String limited : new String[]{GAME, CLOCK}) {
            if (!ParentDeviceAppManager.mLimitedTimeUseAppPackages.contains(limited)) {
                ParentDeviceAppManager.mLimitedTimeUseAppPackages.add(limited);
            }
        }
        List<ParentDeviceApp> apps = new ArrayList<>();
        apps.add(new ParentDeviceApp(1, 7, "Game", GAME, 2, 1, null, 0, 0));
        apps.add(new ParentDeviceApp(2, 7, "Clock", CLOCK, 1, 1, null, 0, 0));
        // Arguments as they stand: 0, 5L, false; the Result holds 0, an empty message, the list
        // and -1.
        new DeviceAppListCallback(0, 5L, false).invoke(new Result<>(0, "", apps, -1));

        // Read back as after a restart: the stored list and the limited packages split by type.
        assertEquals(apps, JsonUtil.fromJsonList(PrefsUtils.getString("parent_app", "parent_device_app_optimize"), ParentDeviceApp.class, false));
        // Made after the callback, so it reads the stored state as a restart would; the limited
        // packages split by installed flags, the game into thirdAppList and the clock into
        // systemAppList.
        TimeLimitController restarted = new TimeLimitController();
        assertEquals(List.of(GAME), restarted.thirdAppList);
        assertEquals(List.of(CLOCK), restarted.systemAppList);
    }

    @Test
    public void installedAppListHoldsEachThirdPartyAppOnce() {
        // The game has two launcher activities; the system clock is not listed.
        UserHandle user = Process.myUserHandle();
        LauncherApps launcherApps = App.instance.getSystemService(LauncherApps.class);
        // Two activities for the game and one for the clock.
        shadowOf(launcherApps).addActivity(user, launcherActivity(App.instance, GAME, "Main", user));
        shadowOf(launcherApps).addActivity(user, launcherActivity(App.instance, GAME, "Shop", user));
        shadowOf(launcherApps).addActivity(user, launcherActivity(App.instance, CLOCK, "Main", user));

        // The upload record of a refresh (DeviceAppListCallback) takes each listed app once, with
        // the status the parent's list gives it.
        List<ParentDeviceApp> parentApps = List.of(new ParentDeviceApp(1, 7, "Game", GAME, 2, 1, null, 0, 0));
        // Invoked with an empty string, then cast to InstalledDeviceAppData to reach the tablet
        // list.
        List<InstalledDeviceApp> listed = ((InstalledDeviceAppData) new ListSource(parentApps, 1).invoke("")).getTabletAppList();
        // One entry: the game's two launcher activities collapse into one and the system clock is
        // left out.
        assertEquals(1, listed.size());
        assertEquals(GAME, listed.get(0).getPackageName());
        // The 2 and 1 read back are the fifth and sixth values of the parent's entry for the game.
        assertEquals(2, listed.get(0).getType());
        assertEquals(1, listed.get(0).getAvailableStatus());
    }

    private static void install(String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        // Each package gets a source path under /data/app.
        info.applicationInfo.publicSourceDir = "/data/app/" + packageName + "/base.apk";
        shadowOf(App.instance.getPackageManager()).installPackage(info);
    }

    private static LauncherActivityInfo launcherActivity(Context context, String packageName, String name, UserHandle user) {
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = packageName + "." + name;
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = packageName;
        // Built through ReflectionHelpers because LauncherActivityInfo has no public constructor;
        // the internal info carries the activity, an incremental state and the user.
        return ReflectionHelpers.callConstructor(LauncherActivityInfo.class, ClassParameter.from(Context.class, context),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(activity, new IncrementalStatesInfo(false, 1f, 0L), user)));
    }
}
