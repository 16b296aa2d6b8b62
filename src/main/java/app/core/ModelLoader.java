package app.core;

/**
 * An image loader's model loader: turns a model (a string, a Uri, a URL) into data to load.
 */
public interface ModelLoader {
    /** Whether this loader can load the model. */
    boolean handles(Object model);
}
