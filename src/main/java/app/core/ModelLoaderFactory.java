package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * Builds a loader from the shared registry and options; the registry lets the built loader
 * delegate to others.
 */
public interface ModelLoaderFactory {
  TypeAdapter build(Gson multiFactory, TypeToken options);
}
