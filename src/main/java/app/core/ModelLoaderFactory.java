package app.core;

/**
 * Builds a loader from the shared registry and options; the registry lets the built loader
 * delegate to others.
 */
public interface ModelLoaderFactory {
  TypeAdapter build(LoaderRegistry multiFactory, LoaderOptions options);
}
