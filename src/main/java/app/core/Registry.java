/*
 * Static slots for one tag string and two Rx disposables.
 */
package app.core;

import io.reactivex.disposables.Disposable;

public abstract class Registry {
    public static String tag;
    public static Disposable primary;
    public static Disposable secondary;
}
