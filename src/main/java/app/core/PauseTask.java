package app.core;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The probe a fresh download starts with: asks the server for the file's length and whether it
 * serves byte ranges, makes the file that long, and posts event 0 (or 1 on failure) to the task's
 * handler. A pause stops it and posts event 3 instead.
 */
public final class PauseTask implements Runnable {
    private final TaskHandler handler;
    private final String url;
    private final String path;
    private final int connectTimeout;
    private final int readTimeout;
    // The task's hashCode, to tell its workers apart in the log.
    private final int taskHashcode;
    // Set by every pause of the task, also after the probe has finished.
    public volatile boolean pauseRequested;
    public volatile boolean finished;
    // Set by a pause that came before the probe finished: its result is not posted then.
    public volatile boolean stopped;

    public PauseTask(TaskHandler handler, String url, String path, int connectTimeout, int readTimeout, int taskHashcode) {
        this.handler = handler;
        this.url = url;
        this.path = path;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.taskHashcode = taskHashcode;
    }

    @Override
    public void run() {
        // A pause that comes before the probe starts means no connection is opened and nothing is
        // posted.
        if (stopped) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            // This asks for the whole file as a range. A 206 reply means ranges are served, and a
            // 200 means they are not.
            connection.setRequestProperty("Range", "bytes=0-");
            int code = connection.getResponseCode();
            // Any code of 400 or above ends the probe with event 1 and a CODE_HTTP error.
            if (code >= 400) {
                finished = true;
                reportState(1, -1L, false, new DownloadException(DownloadException.CODE_HTTP, "HTTP " + code + " for " + url), false);
                return;
            }
            // 206 means the server answered the range: the file can be fetched in parts.
            boolean rangeSupported = code == HttpURLConnection.HTTP_PARTIAL;
            // The length is -1 when the server sends no length.
            long length = connection.getContentLengthLong();
            String contentRange = connection.getHeaderField("Content-Range");
            // With a range answer, the total comes after the slash: "bytes 0-999/1000" gives 1000.
            // A "*" total fails to parse and leads to event 1.
            if (rangeSupported && contentRange != null && contentRange.contains("/")) {
                length = Long.parseLong(contentRange.substring(contentRange.lastIndexOf('/') + 1).trim());
            }
            try (RandomAccessFile file = new RandomAccessFile(path, "rw")) {
                // An unknown length (-1) is clamped to 0 and leaves an empty file instead of
                // failing setLength.
                file.setLength(Math.max(length, 0L));
            } catch (IOException e) {
                finished = true;
                reportState(1, -1L, false, new DownloadException(DownloadException.CODE_FILE, e.toString()), false);
                return;
            }
            AppLog.debug("probe of task " + taskHashcode + ": length " + length + ", ranges " + rangeSupported);
            // finished is set before each post, so a pause arriving afterwards can tell the probe
            // is over.
            finished = true;
            reportState(0, length, rangeSupported, null, false);
        } catch (IOException | RuntimeException e) {
            finished = true;
            reportState(1, -1L, false, new DownloadException(DownloadException.DEFAULT_CODE, e.toString()), false);
        } finally {
            // The connection is disconnected on every path, including the early returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Posts one event to the task; after a pause only a forced event still goes out. */
    public synchronized void reportState(int type, long length, boolean rangeSupported, DownloadException error, boolean force) {
        // force lets an event through even after stopped is set.
        if (stopped && !force) {
            return;
        }
        DownloadEvent event = new DownloadEvent(type);
        event.length = length;
        event.rangeSupported = rangeSupported;
        event.error = error;
        // The event type is also the message's what, so the handler can switch on it.
        handler.obtainMessage(type, event).sendToTarget();
    }
}
