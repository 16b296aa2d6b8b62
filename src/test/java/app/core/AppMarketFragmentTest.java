/*
 * Drives the market page end to end. A mock server serves a random APK and the download engine is
 * started. The settings activity opens the market page, and the page's button is watched as it
 * goes from 下载 through 下载中 to 安装. The install click must fire a package-archive view intent for
 * browser.apk. The test then registers the package and a launcher activity with the shadow package
 * manager, and after the page resumes, the button must read 打开 and launch that package.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.example.edcationcloud.App;
import com.example.edcationcloud.ui.settings.SettingsActivity;
import com.example.edcationcloud.ui.views.DownloadProgressView;
import com.hzsoft.rwt.R;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppMarketFragmentTest {

    @Test
    public void theButtonDownloadsInstallsThenOpensTheApp() throws Exception {
        byte[] apk = new byte[200_000];
        // A fixed seed gives the same bytes on every run.
        new Random(3).nextBytes(apk);
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new DownloadEngineTest.FileServer(apk, 16 * 1024));
        server.start();
        // The market server address is set to the mock server's local port before the engine
        // starts and the page opens.
        PrefsUtils.putString("educationCloud", "market_server", "http://127.0.0.1:" + server.getPort());
        DownloadEngineTest.startEngine();
        // The settings home screen's "应用推荐" item opens the market page (page 5).
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        controller.get().findViewById(R.id.cl_settings_item_recommend).performClick();
        // idleFor advances the main looper's clock by 400 ms, so delayed work posted while the
        // page opens also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        AppMarketFragment page = (AppMarketFragment) controller.get().getFragmentManager().findFragmentByTag(SettingsPageFormat.pageTag(5));
        DownloadProgressView button = (DownloadProgressView) page.binding.dpvBrownserItemState;
        assertEquals("下载", button.getText());

        button.performClick();
        Set<String> shown = new LinkedHashSet<>();
        // The download runs off the main thread. Each round idles the main looper so the button's
        // updates are applied, then sleeps 20 ms. At most 1000 rounds are run, which is about 20
        // seconds of waiting.
        for (int i = 0; i < 1000 && !"安装".equals(button.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The texts are kept in the order they were first seen, so a failing assertion prints
            // the sequence the button went through.
            shown.add(button.getText());
            Thread.sleep(20);
        }
        // The in-progress label must have shown at least once, not just the start and end labels.
        assertTrue(shown.toString(), shown.contains("下载中"));
        assertEquals("安装", button.getText());

        // The shadow package manager is set to allow install requests before the button is clicked
        // for the install step.
        shadowOf(App.instance.getPackageManager()).setCanRequestPackageInstalls(true);
        button.performClick();
        // The shadow activity records started intents, and this takes the next one, which is the
        // install intent.
        Intent install = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/browser.apk"));

        // Once the app is installed, the page offers to open it.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.hat.browser";
        shadowOf(App.instance.getPackageManager()).installPackage(installed);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.hat.browser";
        launcher.activityInfo.name = "com.hat.browser.MainActivity";
        shadowOf(App.instance.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.hat.browser"), launcher);
        // The pause and resume make the page look at the package state again after the package has
        // been installed.
        controller.pause().resume();
        button = (DownloadProgressView) page.binding.dpvBrownserItemState;
        assertEquals("打开", button.getText());
        button.performClick();
        assertEquals("com.hat.browser", shadowOf(controller.get()).getNextStartedActivity().getComponent().getPackageName());
        server.shutdown();
    }
}
