package app.core;

/**
 * One destination for log messages, planted into AppLog. AppLog hands each message, already
 * formatted, to every planted tree.
 */
public abstract class LogTree {

    /** Writes one message at an android.util.Log priority; tag may be null. */
    protected abstract void log(int priority, String tag, String message, Throwable t);
}
