package app.core;

import kotlin.jvm.internal.Lambda;

/** A Kotlin action kept with the pool it runs from (built by DeviceAppUtils.wrapAction). */
public final class ActionHolder {
    /**
     * No constructor: both fields stay null until the builder sets them.
     */
    public Lambda action;
    public ObjectPool pool;
}
