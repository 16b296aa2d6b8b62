package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a whole file in one piece, for servers that do not serve byte ranges. Posts event 5 as
 * bytes come in, then 6 when paused, 7 when done or 1 when it failed. The task sets its fields
 * before running it; the file is its task's (the handler's target).
 */
public final class ResumeDownloadTask implements Runnable, Pausable {
    public ThreadRange range;
    public int connectTimeout;
    public int readTimeout;
    public TaskHandler handler;
    /**
     * volatile because pause() is called from another thread, and the loop must see the change at
     * its next chunk.
     */
    private volatile boolean paused;

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        String filePath = ((DownloadTask) handler.target).taskInfo.filePath;
        // "rw" creates the file if absent. try-with-resources closes it on every path.
        try (RandomAccessFile file = new RandomAccessFile(filePath, "rw")) {
            connection = (HttpURLConnection) new URL(range.url).openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            // Any status of 400 or more fails at once, before the file is touched.
            int code = connection.getResponseCode();
            if (code >= 400) {
                post(1, new DownloadException(DownloadException.CODE_HTTP, "HTTP " + code + " for " + range.url));
                return;
            }
            // Truncates first: a whole-file fetch always starts from byte 0, so bytes left from an
            // earlier run must go.
            file.setLength(0L);
            InputStream input = connection.getInputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                // Checked after each read, so a pause takes effect between chunks of up to 8192
                // bytes. The part already written stays until the next run truncates it.
                if (paused) {
                    post(6, null);
                    return;
                }
                file.write(buffer, 0, read);
                range.currentPosition += read;
                // Posts one event 5 per chunk, so progress can arrive as often as every 8 KiB.
                post(5, null);
            }
            post(7, null);
        } catch (IOException e) {
            post(1, new DownloadException(DownloadException.DEFAULT_CODE, e.toString()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void post(int type, DownloadException error) {
        DownloadEvent event = new DownloadEvent(type);
        event.range = range;
        event.error = error;
        // The message's what equals the event type, and obj is the event, so the handler can
        // switch on what.
        handler.obtainMessage(type, event).sendToTarget();
    }
}
