package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * Builds a Gson type adapter for a type; the Gson instance lets the built adapter delegate to
 * others.
 */
public interface ModelLoaderFactory {
  TypeAdapter build(Gson gson, TypeToken type);
}
