package app.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The parent's server for tests: one local server for the whole run (the app makes its API client
 * once), answering each path with what the test gives it and recording the requests.
 */
public final class ParentServer {
    private static MockWebServer server;
    /**
     * Concurrent collections: the dispatcher runs on the server's threads while the test writes
     * answers and reads requests.
     */
    private static final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    public static final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    /** Starts the server (once), forgets earlier answers and points the app's setting at it. */
    public static void start() throws Exception {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    requests.add(request);
                    // Matched on the encoded path only, so query strings are ignored. A path
                    // without an answer gets 404.
                    MockResponse answer = answers.get(request.getRequestUrl().encodedPath());
                    return answer != null ? answer : new MockResponse().setResponseCode(404);
                }
            });
            server.start();
        }
        // Cleared on every start, even when the server is reused, so one test's answers do not
        // reach another.
        answers.clear();
        requests.clear();
        // The base URL ends in "/", so paths are appended to it.
        PrefsUtils.putString("api_config", "base_url", server.url("/").toString());
    }

    public static void answer(String path, int code, String body) {
        answers.put(path, new MockResponse().setResponseCode(code).setBody(body));
    }

    /** Runs the main looper until done holds (answers arrive on IO threads). */
    public static void awaitMain(BooleanSupplier done) throws InterruptedException {
        // Up to 500 × 10 ms = 5 s of sleeping. The assertion below fails without a message if the
        // condition never holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
