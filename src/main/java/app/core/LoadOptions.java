package app.core;

import java.util.HashMap;

/** The options of one image load (Glide's Options), by name. */
public final class LoadOptions {
    /**
     * Keyed by option name. Putting the same name again replaces its value.
     */
    public final HashMap<String, Object> values = new HashMap<>();
}
