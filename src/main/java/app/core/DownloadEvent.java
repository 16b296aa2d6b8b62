package app.core;

/**
 * What a download worker posts to its task's handler (TaskHandler kind 2). Types: 0 probe done
 * (length, rangeSupported), 1 probe or whole-file download failed (error), 3 probe paused,
 * 4 and 5 progress of a range (range), 6 range paused, 7 range done, 8 range failed (error).
 */
public final class DownloadEvent {
    public final int type;
    /**
     * Set only for the types that carry it. Other types leave the defaults 0, false and null.
     */
    public long length;
    public boolean rangeSupported;
    public ThreadRange range;
    public DownloadException error;

    public DownloadEvent(int type) {
        this.type = type;
    }
}
