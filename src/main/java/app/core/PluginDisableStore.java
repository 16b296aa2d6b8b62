package app.core;

/**
 * The parent's plugin-disable list as saved (JSON of ParentPluginDisableData), read once from
 * "parent_app"/"parent_plugin_disable_list" by the shared initialiser (t6 id 25).
 */
public final class PluginDisableStore {
    public String disableJson;
}
