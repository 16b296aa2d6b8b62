package app.core;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/** Holds the installed-app list (AppEntity items) for the screen that shows it. */
public final class AppListModel {
    public final MutableLiveData<List> appList = new MutableLiveData<>();
}
