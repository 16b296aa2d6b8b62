package app.core;

import io.reactivex.disposables.Disposable;

/**
 * Holds the top-right check task (c) that the status provider's is_check_top_right reports as
 * running or not. No code in this program starts the task, so it reads as not running. One
 * instance, a().
 */
public final class rc {
    private static final rc INSTANCE = new rc();

    public Disposable c;

    public static rc a() {
        return INSTANCE;
    }
}
