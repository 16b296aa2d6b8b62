package rikka.shizuku;

/**
 * The parent's plugin-disable list as saved (b: JSON of ParentPluginDisableData), read once from
 * "parent_app"/"parent_plugin_disable_list" by the shared initialiser (t6 id 25); PluginDisableLazy
 * holds the one instance.
 */
public final class nd0 {
    public String b;
}
