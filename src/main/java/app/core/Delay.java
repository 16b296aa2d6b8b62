package app.core;

/**
 * Marks an event loop that can run delayed tasks (kotlinx's Delay). The app's loop copy keeps the
 * queue half only, so it declares no member.
 */
public interface Delay {
}
