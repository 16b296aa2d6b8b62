package com.example.edcationcloud.download.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.edcationcloud.download.TaskConfig;

/**
 * One download as the manager keeps it and as its broadcasts carry it. State codes: 0 new,
 * 1 waiting, 2 paused, 3 downloading, 4 failed, 5 finished, 6 starting, 7 reset after a failure.
 */
public final class TaskInfo implements Parcelable {
    public String downloadUrl;
    public String tag;
    public String name;
    public String dirPath;
    public String filePath;
    public long currentSize;
    public long totalSize;
    public int progress;
    public long speed;
    public int state;
    public int taskHashcode;
    // Not parcelled: only the manager's own copy needs it.
    public TaskConfig taskConfig;

    /**
     * Fields are read in the exact order writeToParcel writes them. A new field goes in both
     * places at the same position, or every later field comes back shifted.
     */
    public static final Creator<TaskInfo> CREATOR = new Creator<TaskInfo>() {
        @Override
        public TaskInfo createFromParcel(Parcel in) {
            TaskInfo info = new TaskInfo();
            info.downloadUrl = in.readString();
            info.tag = in.readString();
            info.name = in.readString();
            info.dirPath = in.readString();
            info.filePath = in.readString();
            info.currentSize = in.readLong();
            info.totalSize = in.readLong();
            info.progress = in.readInt();
            info.speed = in.readLong();
            info.state = in.readInt();
            info.taskHashcode = in.readInt();
            // taskConfig comes back null because it is not in the parcel.
            return info;
        }

        @Override
        public TaskInfo[] newArray(int size) {
            return new TaskInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(downloadUrl);
        out.writeString(tag);
        out.writeString(name);
        out.writeString(dirPath);
        out.writeString(filePath);
        out.writeLong(currentSize);
        out.writeLong(totalSize);
        out.writeInt(progress);
        out.writeLong(speed);
        out.writeInt(state);
        out.writeInt(taskHashcode);
    }

    @Override
    public int describeContents() {
        // No file descriptors are parcelled.
        return 0;
    }

    @Override
    public String toString() {
        return "TaskInfo{tag=" + tag + ", name=" + name + ", state=" + state + ", progress=" + progress
                + ", currentSize=" + currentSize + ", totalSize=" + totalSize + ", filePath=" + filePath + "}";
    }
}
