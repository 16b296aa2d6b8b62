package rikka.shizuku;

/** A singleton made by the shared initialiser (SharedInitializer id 20); no code in this program reads it. */
public final class cy {
}
