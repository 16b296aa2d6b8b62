package app.core;

/**
 * A registered model loader factory with the model and data classes it serves
 * (PluginSettingBinding kind 0 keeps the list).
 */
public final class ModelLoaderEntry {
    public final Class modelClass;
    public final Class dataClass;
    public final Factory factory;

    /**
     * modelClass and dataClass say which requests this entry serves, and factory builds the loader
     * for them.
     */
    public ModelLoaderEntry(Class modelClass, Class dataClass, Factory factory) {
        this.modelClass = modelClass;
        this.dataClass = dataClass;
        this.factory = factory;
    }

    /** Builds a loader; the registry lets the loader reach the loaders of other models. */
    public interface Factory {
        ModelLoader build(PluginSettingBinding registry);
    }
}
