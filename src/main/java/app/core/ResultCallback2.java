package app.core;

/** Told the result of an operation it waited for. */
public interface ResultCallback2 {
    /**
     * result may be of any type. The receiver casts it.
     */
    void accept(Object result);
}
