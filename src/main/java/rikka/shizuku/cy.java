package rikka.shizuku;

/** A singleton made by the shared initialiser (t6 id 20); no code in this program reads it. */
public final class cy {
}
