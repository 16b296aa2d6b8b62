package app.core;

import android.content.Intent;
import android.os.Parcel;

import com.example.edcationcloud.App;
import com.example.edcationcloud.download.entity.TaskInfo;

import java.util.ArrayList;

/**
 * Two roles. Made with an app and an action, it is the download manager's notifier: notifyState
 * broadcasts a task's state inside the app (action = the app's package name) with the extras
 * "actionDownloadTaskInfo" and, on failure, "actionDownloadException". Made with an intent and its
 * receivers, it is one broadcast waiting in BroadcastHub.
 */
public final class ConnectivityHolder {
    public final Object intent;
    public final Object receivers;
    private final App app;
    private final String action;

    public ConnectivityHolder(App app, String action) {
        this.app = app;
        this.action = action;
        this.intent = null;
        this.receivers = null;
    }

    public ConnectivityHolder(Intent intent, ArrayList<ReceiverEntry> receivers) {
        this.intent = intent;
        this.receivers = receivers;
        this.app = null;
        this.action = null;
    }

    public void notifyState(int state, TaskInfo taskInfo, DownloadException exception) {
        // Receivers run later on the main thread: they get a copy of the task as it is now.
        Parcel parcel = Parcel.obtain();
        taskInfo.writeToParcel(parcel, 0);
        // The read must start at 0, where the write began; without the rewind, nothing would be
        // read.
        parcel.setDataPosition(0);
        TaskInfo snapshot = TaskInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The state is set on the snapshot, not on taskInfo.
        snapshot.state = state;
        // Sent through BroadcastHub, so only receivers registered there for this action get it,
        // not system-wide ones.
        Intent broadcast = new Intent(action);
        broadcast.putExtra("actionDownloadTaskInfo", snapshot);
        if (exception != null) {
            broadcast.putExtra("actionDownloadException", exception);
        }
        // app is null in the broadcast-entry role, so notifyState works only on a notifier made
        // with an app.
        BroadcastHub.getInstance(app).sendBroadcast(broadcast);
    }

    // The dispatcher's and the task's names for notifyState.
    public void notifyEvent(int state, TaskInfo taskInfo, DownloadException exception) {
        notifyState(state, taskInfo, exception);
    }

    public void onStateChanged(int state, TaskInfo taskInfo, DownloadException exception) {
        notifyState(state, taskInfo, exception);
    }
}
