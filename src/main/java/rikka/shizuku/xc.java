package rikka.shizuku;

import java.util.HashMap;

/** A map-holding singleton (SharedInitializer id 4); the initialiser gives it an empty map. */
public final class xc {
    /**
     * g is null until its creator assigns a map.
     */
    public HashMap g;
}
