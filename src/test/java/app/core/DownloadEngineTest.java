/*
 * Tests the download engine against a local MockWebServer whose FileServer serves one 300000-byte
 * random file with byte ranges at a throttled speed. The engine sends TaskInfo reports as
 * broadcasts through BroadcastHub. The receiver collects each report and any exception, and it can
 * pause the task once. waitFor idles the main looper and polls those reports until the expected
 * state shows up. Tests that pause swap the dispatcher for a faster one before resuming, so the
 * pause lands mid-range and the resume finishes quickly.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.example.edcationcloud.App;
import com.example.edcationcloud.download.TaskConfig;
import com.example.edcationcloud.download.entity.TaskInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {
    /**
     * Filled in setUp from Random(7), so every run serves the same 300000 bytes; each test
     * compares the saved file with this array byte for byte.
     */
    private final byte[] apk = new byte[300_000];
    /**
     * Every TaskInfo broadcast, in arrival order; waitFor scans it from the start, so an older
     * report with the sought state is found first unless the list is cleared.
     */
    private final List<TaskInfo> reports = new ArrayList<>();
    /**
     * Exceptions carried by broadcasts; never cleared within a test, so a test's second failure
     * sits at index 1.
     */
    private final List<Object> failures = new ArrayList<>();
    private MockWebServer server;
    private TaskNotifier notifier;
    // A user's pause: done on the main thread when a report asks for it.
    private String pauseAfterTenPercent;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TaskInfo report = intent.getParcelableExtra("actionDownloadTaskInfo");
            reports.add(report);
            // Only a state-3 report past 10 percent triggers the pause, and it pauses by the URL
            // stored here; clearing the field afterwards keeps later progress reports, including
            // those of the resumed download, from pausing it again.
            if (report.state == 3 && report.progress > 10 && pauseAfterTenPercent != null) {
                notifier.pauseTask(pauseAfterTenPercent);
                pauseAfterTenPercent = null;
            }
            // Reports without an exception add nothing to failures.
            if (intent.getSerializableExtra("actionDownloadException") != null) {
                failures.add(intent.getSerializableExtra("actionDownloadException"));
            }
        }
    };

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(apk);
        server = new MockWebServer();
        // 8 KiB every 10 ms, so the whole file takes about 370 ms (300000 / 8192 is about 37
        // slices).
        server.setDispatcher(new FileServer(apk, 8 * 1024));
        server.start();
        notifier = startEngine();
        // The receiver listens on an action equal to the package name; tearDown unregisters it, so
        // a later test's broadcasts do not land in this instance's lists.
        BroadcastHub.getInstance(App.instance).register(receiver, new IntentFilter(App.instance.getPackageName()));
    }

    @After
    public void tearDown() throws Exception {
        BroadcastHub.getInstance(App.instance).unregister(receiver);
        server.shutdown();
    }

    /** What AppInitTask does at start-up; the store and directory of an earlier test's app go first. */
    public static TaskNotifier startEngine() throws InterruptedException {
        // The shared notifier from AppConfigHolder, so each test reinitialises the same object
        // rather than making a new one.
        TaskNotifier notifier = AppConfigHolder.notifier;
        // The start-up's own AppInitTask runs on the app's background executor: let it finish.
        for (int i = 0; i < 200 && !notifier.initialized; i++) {
            Thread.sleep(10);
        }
        // The helper singleton, the initialized flag and the default TaskConfig are all reset
        // before init is called again.
        DatabaseHelper.instance = null;
        notifier.initialized = false;
        notifier.defaultConfig = new TaskConfig();
        notifier.init(App.instance);
        return notifier;
    }

    private SecureFileStore request(String url) {
        SecureFileStore request = new SecureFileStore();
        request.url = url;
        request.label = url;
        // Set on this request's own config; storeConfig true keeps that config with the task, and
        // the restart test turns it off on its first request.
        request.config.progressResponseInterval = 0;
        request.storeConfig = true;
        return request;
    }

    /** Runs the main looper (where the task's events and the broadcasts go) until the state is reported. */
    private TaskInfo waitFor(int state) throws InterruptedException {
        // Up to 1000 rounds of idling plus a 20 ms sleep, at least 20 s, before failing with the
        // reports seen so far.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The whole list is checked each round, so a matching report from an earlier round is
            // returned too.
            for (TaskInfo report : reports) {
                if (report.state == state) {
                    return report;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no such report among " + reports);
    }

    @Test
    public void downloadsTheWholeFileInRangesReportingProgress() throws Exception {
        notifier.enqueue(request(server.url("/apps/browser.apk").toString()));

        // The state-5 report carries the filePath of the saved file, named after the URL's last
        // segment.
        TaskInfo done = waitFor(5);
        assertEquals("browser.apk", new File(done.filePath).getName());
        assertArrayEquals(apk, Files.readAllBytes(new File(done.filePath).toPath()));
        // At least one mid-way report: state 3 with progress strictly between 0 and 100.
        assertTrue(reports.stream().anyMatch(r -> r.state == 3 && r.progress > 0 && r.progress < 100));
        // A probe, then one request per range of the three threads.
        assertEquals(4, server.getRequestCount());
    }

    @Test
    public void pausedDownloadResumesWhereItStopped() throws Exception {
        // Slow enough (about a second a range) for the pause to land before any range ends.
        server.setDispatcher(new FileServer(apk, 1024));
        String url = server.url("/apps/browser.apk").toString();
        pauseAfterTenPercent = url;
        notifier.enqueue(request(url));
        // Waits for state 2 after the receiver's pause; then a dispatcher sending 64 KiB per 10 ms
        // serves the rest.
        waitFor(2);
        // Taken before the resume so that only the resume's requests are counted.
        int requestsBeforeResume = server.getRequestCount();
        server.setDispatcher(new FileServer(apk, 64 * 1024));

        // The same URL enqueued again continues the paused task, which the request count below
        // checks.
        notifier.enqueue(request(url));
        TaskInfo done = waitFor(5);
        assertArrayEquals(apk, Files.readAllBytes(new File(done.filePath).toPath()));
        // The resume fetched the rest of each unfinished range (at most three) without a new probe.
        int resumed = server.getRequestCount() - requestsBeforeResume;
        assertTrue("requests after resume: " + resumed, resumed >= 1 && resumed <= 3);
    }

    @Test
    public void aTaskWithTheDefaultConfigResumesAfterARestart() throws Exception {
        // 1 KiB per 10 ms, about 3 s for the whole file, which leaves time for the pause.
        server.setDispatcher(new FileServer(apk, 1024));
        String url = server.url("/apps/browser.apk").toString();
        pauseAfterTenPercent = url;
        SecureFileStore first = request(url);
        // Not released: the engine's default config, which is stored nowhere.
        first.storeConfig = false;
        notifier.enqueue(first);
        waitFor(2);
        server.setDispatcher(new FileServer(apk, 64 * 1024));

        // A restart reads the task back from sonic.db; the same download is asked for again.
        notifier = startEngine();
        // A fresh request with storeConfig true; the file the first task began must still come out
        // whole.
        notifier.enqueue(request(url));
        TaskInfo done = waitFor(5);
        assertArrayEquals(apk, Files.readAllBytes(new File(done.filePath).toPath()));
    }

    @Test
    public void missingFileAndGoneServerAreReportedAsFailed() throws Exception {
        // FileServer answers 404 to any path not ending in /browser.apk.
        notifier.enqueue(request(server.url("/apps/missing.apk").toString()));
        // State 4, with the exception in the same broadcast.
        waitFor(4);
        assertEquals(DownloadException.CODE_HTTP, ((DownloadException) failures.get(0)).code);

        String url = server.url("/apps/browser.apk").toString();
        // With the server down the connection itself fails, which is reported with DEFAULT_CODE
        // instead of CODE_HTTP.
        server.shutdown();
        // Cleared so waitFor does not return the first failure's state-4 report; failures is kept,
        // hence index 1 below.
        reports.clear();
        notifier.enqueue(request(url));
        waitFor(4);
        assertEquals(DownloadException.DEFAULT_CODE, ((DownloadException) failures.get(1)).code);
    }

    /** Serves one file at /apps/browser.apk with byte ranges, as a plain file server does. */
    public static final class FileServer extends okhttp3.mockwebserver.Dispatcher {
        private final byte[] file;
        private final int bytesPer10Ms;

        public FileServer(byte[] file, int bytesPer10Ms) {
            this.file = file;
            this.bytesPer10Ms = bytesPer10Ms;
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            if (!request.getPath().endsWith("/browser.apk")) {
                return new MockResponse().setResponseCode(404);
            }
            // No Range header: the whole file at once with status 200, unthrottled.
            String range = request.getHeader("Range");
            if (range == null) {
                return new MockResponse().setBody(new Buffer().write(file));
            }
            // For "bytes=1000-1999" start is 1000 and end 1999; for "bytes=200000-" split drops
            // the empty tail, bounds has one element and end becomes 299999 for this file.
            String[] bounds = range.substring("bytes=".length()).split("-");
            int start = Integer.parseInt(bounds[0]);
            // An end past the file is clamped to the last byte, so "bytes=0-999999" serves bytes 0
            // to 299999.
            int end = bounds.length > 1 ? Math.min(Integer.parseInt(bounds[1]), file.length - 1) : file.length - 1;
            // throttleBody sends bytesPer10Ms bytes, then waits 10 ms; at 1024 a 100000-byte range
            // takes about a second.
            return new MockResponse().setResponseCode(206)
                    .setHeader("Content-Range", "bytes " + start + "-" + end + "/" + file.length)
                    .setBody(new Buffer().write(file, start, end - start + 1))
                    .throttleBody(bytesPer10Ms, 10, TimeUnit.MILLISECONDS);
        }
    }
}
