package rikka.shizuku;

/**
 * The parent's plugin-disable list as saved (json: JSON of ParentPluginDisableData), read once from
 * "parent_app"/"parent_plugin_disable_list" by the shared initialiser (SharedInitializer id 25);
 * PluginDisableLazy holds the one instance.
 */
public final class PluginDisableList {
    /**
     * Set first to "" and then replaced by the saved string from SharedInitializer id 25.
     */
    public String json;
}
