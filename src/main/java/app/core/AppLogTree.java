package app.core;

import android.util.Log;

/**
 * The tree planted at start-up: writes to the Android log, tagged with the simple name of the
 * class that called AppLog.
 */
public class AppLogTree extends LogTree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // A given tag wins, otherwise the caller's class names it; a throwable's stack trace
        // follows on a new line.
        Log.println(priority, tag != null ? tag : callerTag(), t == null ? message : message + '\n' + Log.getStackTraceString(t));
    }

    // The first stack frame outside the logger classes is the caller.
    private static String callerTag() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String name = element.getClassName();
            // The prefix also skips AppLogTree and AppLog's anonymous root, since both names start
            // with app.core.AppLog.
            if (!name.startsWith("app.core.AppLog") && !name.startsWith("app.core.LogTree")) {
                name = name.substring(name.lastIndexOf('.') + 1);
                int inner = name.indexOf('$');
                // Inner classes report their outer class, e.g. app.core.Foo$Bar gives Foo.
                return inner > 0 ? name.substring(0, inner) : name;
            }
        }
        // Reached only when every frame belongs to the logger.
        return "AppLog";
    }
}
