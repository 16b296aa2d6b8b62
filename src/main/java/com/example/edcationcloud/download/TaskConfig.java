package com.example.edcationcloud.download;

import app.core.CommonUtils;

/**
 * How one download runs; the first six values are the columns of the task_config table.
 * A new config holds the defaults the download manager uses when a request brings none.
 */
public final class TaskConfig {
    // Ranges a download is split into when the server accepts range requests.
    public int maxThreads = 3;
    // Failed attempts retried before the task is reported as failed.
    public int retryTime = 3;
    // Least time in ms between two progress reports; 0 reports every step.
    public int progressResponseInterval = 500;
    /**
     * In ms, like the progress interval: 15000 is 15 s.
     */
    public int connectTimeout = 15000;
    public int readTimeout = 15000;
    // 1 starts the task at once, beside the limit on running downloads.
    public int forceStart;
    // Directory the file is downloaded into.
    public String dirPath = CommonUtils.getDirectory(1000);
    // Set by the download dialog; kept with the request.
    public String taskId;
    public int type;

    @Override
    public String toString() {
        // Leaves out taskId and type.
        return "TaskConfig{maxThreads=" + maxThreads + ", retryTime=" + retryTime
                + ", progressResponseInterval=" + progressResponseInterval + ", connectTimeout=" + connectTimeout
                + ", readTimeout=" + readTimeout + ", forceStart=" + forceStart + ", dirPath=" + dirPath + "}";
    }
}
