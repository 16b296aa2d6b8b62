package app.core;

/** Owns work that can be cancelled. */
public interface ListenerOwner {
    void cancel();
}
