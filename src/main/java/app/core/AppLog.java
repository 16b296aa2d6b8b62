package app.core;

import android.util.Log;

import java.util.ArrayList;

/**
 * The app's logger, in Timber's shape: trees are planted into trees (treeArray is its copy for
 * lock-free reading), and root hands every message to each of them. With no tree planted nothing
 * is written.
 */
public final class AppLog {
    public static final ArrayList<LogTree> trees = new ArrayList<>();
    /**
     * Read without a lock; planting must swap in a whole new array, never edit this one in place.
     */
    public static volatile LogTree[] treeArray = new LogTree[0];

    public static final LogTree root = new LogTree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            for (LogTree tree : treeArray) {
                tree.log(priority, tag, message, t);
            }
        }
    };

    private AppLog() {
    }

    public static void debug(String message, Object... args) {
        write(Log.DEBUG, message, args);
    }

    public static void info(String message, Object... args) {
        write(Log.INFO, message, args);
    }

    public static void warn(String message, Object... args) {
        write(Log.WARN, message, args);
    }

    public static void error(String message, Object... args) {
        write(Log.ERROR, message, args);
    }

    // Arguments, when given, fill the message's format specifiers.
    private static void write(int priority, String message, Object... args) {
        // Checked first so an unplanted logger skips formatting entirely.
        if (treeArray.length == 0) {
            return;
        }
        if (message == null) {
            // A null message is logged as the text "null" rather than failing.
            message = "null";
        } else if (args != null && args.length > 0) {
            // Formatting only when arguments are given keeps a lone % in a plain message from
            // throwing.
            message = String.format(message, args);
        }
        root.log(priority, null, message, null);
    }
}
