package app.core;

/**
 * A shared pool object (merged class: the download listener and the converter factory name it
 * too). DEFAULT is the instance DeviceAppUtils.wrapAction hands on with an action.
 */
public final class ObjectPool {
    public static final ObjectPool DEFAULT = new ObjectPool();
}
