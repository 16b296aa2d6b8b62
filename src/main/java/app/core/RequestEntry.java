package app.core;

/** One running image load that callbacks attach to (Glide's engine job). */
public final class RequestEntry {
}
