package rikka.shizuku;

/** Ids for download tasks. */
public final class t21 {
    private t21() {
    }

    /** A task id: the request code and the time the task was made. */
    public static String l(int code) {
        return code + "_" + System.currentTimeMillis();
    }
}
