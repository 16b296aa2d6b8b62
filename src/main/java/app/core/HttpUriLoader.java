/*
 * Lets a loader for string URLs serve Uri models: only http and https Uris are accepted, and each
 * one is turned into its string form and passed to the wrapped urlLoader.
 */
package app.core;

import android.net.Uri;

import com.bumptech.glide.load.Options;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader implements ModelLoader {
  public static final Set<String> SUPPORTED_SCHEMES =
      Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));

  public final ModelLoader urlLoader;

  public HttpUriLoader(ModelLoader urlLoader) {
    this.urlLoader = urlLoader;
  }

  @Override
  public CacheEntryHolder buildLoadData(Object model, int width, int height, Options options) {
    // A model that is not a Uri throws ClassCastException here.
    Uri uri = (Uri) model;
    return urlLoader.buildLoadData(new UrlModel(uri.toString()), width, height, options);
  }

  @Override
  public boolean handles(Object model) {
    Uri uri = (Uri) model;
    return SUPPORTED_SCHEMES.contains(uri.getScheme());
  }
}
