package rikka.shizuku;

/** Ids for download tasks. */
public final class TaskIds {
    private TaskIds() {
    }

    /** A task id: the request code and the time the task was made. */
    public static String newTaskId(int code) {
        // Two calls with the same code in the same millisecond give equal ids.
        return code + "_" + System.currentTimeMillis();
    }
}
