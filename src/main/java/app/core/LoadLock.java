package app.core;

import java.util.HashMap;

/**
 * A small map from key to value (a menu to its wrapper, a node to its dependencies).
 */
public final class LoadLock extends HashMap<Object, Object> {
}
