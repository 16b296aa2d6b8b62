package rikka.shizuku;

/** A singleton made by the shared initialiser (SharedInitializer id 18); no code in this program reads it. */
public final class sx {
}
