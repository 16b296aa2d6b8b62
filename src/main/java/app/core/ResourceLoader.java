package app.core;

/** Starts image loads and keeps the running ones (Glide's engine). */
public final class ResourceLoader {
}
