package app.core;

/** Takes a result handed on to it. */
public interface Acceptor {
    /**
     * The value is untyped; each implementation decides what it expects.
     */
    void accept(Object value);
}
