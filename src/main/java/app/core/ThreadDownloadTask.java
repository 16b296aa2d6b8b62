/*
 * Runs on a worker thread. It asks the server for bytes from the range's current position to its
 * end and writes them at the same offset of the file, moving currentPosition forward as it goes.
 * Each stop goes through stop, which saves the position through the router before the event is
 * posted, so a listener sees the position already stored.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one byte range of a download into its place in the file. Posts event 4 as bytes come in,
 * then 6 when paused, 7 when the range is done or 8 when it failed; the position reached is saved
 * in thread_info each time it stops.
 */
public final class ThreadDownloadTask implements Runnable, Pausable {
    private final TaskHandler handler;
    public final ThreadRange range;
    private final String name;
    private final String filePath;
    private final TaskRouter router;
    private final int connectTimeout;
    private final int readTimeout;
    private final int taskHashcode;
    /**
     * Volatile because pause is called from a thread other than the one running run.
     */
    private volatile boolean paused;

    public ThreadDownloadTask(TaskHandler handler, ThreadRange range, String name, String filePath, TaskRouter router,
                              int connectTimeout, int readTimeout, int taskHashcode) {
        this.handler = handler;
        this.range = range;
        this.name = name;
        this.filePath = filePath;
        this.router = router;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.taskHashcode = taskHashcode;
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try (RandomAccessFile file = new RandomAccessFile(filePath, "rw")) {
            connection = (HttpURLConnection) new URL(range.url).openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            // HTTP ranges include both ends: "bytes=0-1023" asks for 1024 bytes. Starting at
            // currentPosition resumes where a saved range stopped.
            connection.setRequestProperty("Range", "bytes=" + range.currentPosition + "-" + range.endPosition);
            int code = connection.getResponseCode();
            // A 200 answer would carry the whole file from byte 0, which does not fit this range's
            // offset, so only 206 is taken.
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                stop(8, new DownloadException(DownloadException.CODE_HTTP, "HTTP " + code + " for a range of " + name));
                return;
            }
            file.seek(range.currentPosition);
            InputStream input = connection.getInputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                // The flag is checked after a read, so the bytes just read are neither written nor
                // counted, and the saved position still matches the file.
                if (paused) {
                    stop(6, null);
                    return;
                }
                file.write(buffer, 0, read);
                range.currentPosition += read;
                post(4, null);
            }
            stop(7, null);
        } catch (IOException e) {
            AppLog.error("range " + range.threadId + " of task " + taskHashcode + " failed: " + e);
            stop(8, new DownloadException(DownloadException.DEFAULT_CODE, e.toString()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void stop(int type, DownloadException error) {
        router.updateThreadInfo(range);
        post(type, error);
    }

    /**
     * The event carries the live range object, so the handler sees whatever position it holds when
     * the message is handled.
     */
    private void post(int type, DownloadException error) {
        DownloadEvent event = new DownloadEvent(type);
        event.range = range;
        event.error = error;
        handler.obtainMessage(type, event).sendToTarget();
    }
}
