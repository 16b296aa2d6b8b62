package app.core;

import com.example.edcationcloud.data.entity.RecommendInstallApp;

import java.util.List;

/** The apps this app recommends for install (LazyRecommendList's value). */
public final class ListHolder {
    /**
     * The list that LazyRecommendList passes is fixed-size, so add and remove on it throw.
     */
    public final List<RecommendInstallApp> items;

    public ListHolder(List<RecommendInstallApp> items) {
        this.items = items;
    }
}
