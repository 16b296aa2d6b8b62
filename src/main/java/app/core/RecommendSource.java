package app.core;

/** The companion of the recommended-app list (LazyRecommendList), read before the list is. */
public final class RecommendSource {
    /**
     * The private constructor keeps this the only instance.
     */
    public static final RecommendSource INSTANCE = new RecommendSource();

    private RecommendSource() {
    }
}
