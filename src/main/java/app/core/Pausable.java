package app.core;

/** A download worker that can be told to stop where it is. */
public interface Pausable {
    void pause();
}
