/*
 * Abstract FileUtils subclass with two empty constructors; the int argument is ignored.
 */
package app.core;

public abstract class BaseHolder extends FileUtils {
    public BaseHolder() {}

    public BaseHolder(int i) {}
}
