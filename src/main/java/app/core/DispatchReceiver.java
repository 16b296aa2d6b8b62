package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.edcationcloud.data.entity.MarketApp;
import com.example.edcationcloud.download.entity.TaskInfo;
import com.example.edcationcloud.ui.views.DownloadProgressView;

import kotlin.jvm.internal.Intrinsics;

/**
 * The recommended-apps page's receiver of download broadcasts (kind 4): the download whose tag is
 * an app's url sets that app's state and progress and its button's look.
 */
public final class DispatchReceiver extends BroadcastReceiver {
    private final AppMarketFragment fragment;

    // Kind 4 is the page's receiver, the one kind there is.
    public DispatchReceiver(AppMarketFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TaskInfo taskInfo = intent.getParcelableExtra("actionDownloadTaskInfo");
        // A broadcast can arrive after the page's view is gone, with binding null. It is then
        // ignored.
        if (taskInfo == null || fragment.binding == null) {
            return;
        }
        // Both apps are tried. update returns unless the app's file path equals the task's tag.
        update(fragment.browserApp, taskInfo, (DownloadProgressView) fragment.binding.dpvBrownserItemState);
        update(fragment.assistApp, taskInfo, (DownloadProgressView) fragment.binding.dpvFuxuetongItemState);
    }

    private void update(MarketApp app, TaskInfo taskInfo, DownloadProgressView button) {
        if (app == null || !Intrinsics.areEqual(app.getFilePath(), taskInfo.tag)) {
            return;
        }
        // The model is updated before the button, so the view shows the state just stored.
        app.setDownloadState(taskInfo.state);
        app.setProgress(taskInfo.progress);
        fragment.applyViewState(taskInfo.state, taskInfo.progress, button);
    }
}
