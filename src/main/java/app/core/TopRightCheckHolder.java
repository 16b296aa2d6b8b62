package app.core;

import io.reactivex.disposables.Disposable;

/**
 * Holds the top-right check task (c) that the status provider's is_check_top_right reports as
 * running or not. No code in this program starts the task, so it reads as not running. One
 * instance, a().
 */
public final class TopRightCheckHolder {
    private static final TopRightCheckHolder INSTANCE = new TopRightCheckHolder();

    /**
     * Null reads as not running. The holder is static final, so getInstance always gives the same
     * one.
     */
    public Disposable checkTask;

    public static TopRightCheckHolder getInstance() {
        return INSTANCE;
    }
}
