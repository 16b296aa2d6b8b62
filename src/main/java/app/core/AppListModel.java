package app.core;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/** Holds the installed-app list (AppEntity items) for the screen that shows it. */
public final class AppListModel {
    public final Items appList = new Items();

    /** The list as observable data; submit hands a new list to the observers. */
    public static final class Items extends MutableLiveData<List> {
        public void submit(List list) {
            // postValue works from any thread; observers see only the latest of quick successive
            // posts.
            postValue(list);
        }
    }
}
