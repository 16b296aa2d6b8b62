package app.core;

/**
 * What fetches the data of one load (Glide's DataFetcher), held by CacheEntryHolder with the
 * load's key. Its members come with the fetchers that use them.
 */
public interface ResourceSource {
}
