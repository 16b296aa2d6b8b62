/*
 * Serves a 100,000-byte random file from a MockWebServer through DownloadEngineTest's file
 * dispatcher, after starting that test's download engine. It then shows DownloadDialog for an
 * AppInfo pointing at the file. The download runs off the main thread, so the test polls until the
 * dialog starts the package installer with the downloaded file.
 */
package rikka.shizuku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.example.edcationcloud.data.entity.AppInfo;

import java.util.Random;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadDialogTest {

    @Test
    public void downloadsTheAppThenStartsItsInstaller() throws Exception {
        byte[] apk = new byte[100_000];
        // A fixed seed gives the same bytes on every run.
        new Random(5).nextBytes(apk);
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new app.core.DownloadEngineTest.FileServer(apk, 64 * 1024));
        server.start();
        app.core.DownloadEngineTest.startEngine();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String url = server.url("/apps/browser.apk").toString();
        new DownloadDialog(new AppInfo("com.hat.browser", url, 1, "")).show(activity.getSupportFragmentManager(), "download");

        Intent install = null;
        // Up to 1000 polls 20 ms apart, about 20 s in all, each draining the looper and checking
        // for a started activity. If none starts, install stays null and the next line fails.
        for (int i = 0; i < 1000 && install == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file keeps the name from the URL's last path segment.
        assertTrue(install.getData().getPath().endsWith("/browser.apk"));
        server.shutdown();
    }
}
