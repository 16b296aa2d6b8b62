package app.core;

/**
 * The byte range one download thread fetches, as a thread_info row keeps it: the thread writes
 * from startPosition to endPosition and currentPosition is the next byte it needs.
 */
public final class ThreadRange {
    /**
     * Fields are public and mutable, and the empty constructor lets a thread_info row be filled
     * one column at a time.
     */
    public int threadId;
    public String url;
    public long startPosition;
    public long endPosition;
    public long currentPosition;
    public long fileSize;

    public ThreadRange() {
    }

    public ThreadRange(int threadId, String url, long startPosition, long endPosition, long currentPosition, long fileSize) {
        this.threadId = threadId;
        this.url = url;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.currentPosition = currentPosition;
        this.fileSize = fileSize;
    }
}
