package app.core;

/**
 * Base of the int-coded filters (IntFilter): keeps the code it is built with.
 */
public abstract class FilterBase {
    public final int code;

    public FilterBase(int code) {
        // Set once at construction and never changed.
        this.code = code;
    }
}
