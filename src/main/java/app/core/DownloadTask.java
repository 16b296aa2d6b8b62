/*
 * Runs a single file download. startDownload loads the saved byte ranges for the task's URL from
 * the thread_info table. If there are none, it starts a probe task; otherwise it starts a
 * ThreadDownloadTask on the shared executor for each unfinished range. Every worker and the probe
 * get the TaskHandler built in the constructor, and that handler calls back into the wrapper
 * methods near the end of the class. TaskInfo is the shared state: this class updates its state,
 * currentSize and progress, saves it through the task router in multi-thread mode, and sends it to
 * the listener's notifier.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.edcationcloud.download.TaskConfig;
import com.example.edcationcloud.download.entity.TaskInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public final class DownloadTask {
    public final ExecutorService executor;
    public final TaskListener listener;
    /**
     * Holds the workers created for unfinished ranges and stays empty until createWorkers runs.
     * pauseDownload checks whether it is empty to choose between pausing the probe and pausing the
     * workers.
     */
    public final ArrayList workers;
    public ResumeDownloadTask resumeTask;
    public int retryTimes;
    public final int threadCount;
    public final TaskInfo taskInfo;
    public final TaskRouter taskDao;
    public ArrayList threadInfos;
    public final TaskConfig config;
    /**
     * Time of the last progress report. onThreadProgress uses it to send at most one report per
     * progressResponseInterval milliseconds.
     */
    public long lastNotifyTime = System.currentTimeMillis();
    public DownloadException lastError;
    public boolean paused = false;
    public boolean multiThread = true;
    /**
     * Maps a thread id to TRUE while its range is still downloading, and to FALSE once
     * markThreadFinished records it.
     */
    public final HashMap threadStates = new HashMap();
    public final TaskHandler handler;
    public PauseTask probeTask;

    public final int getProgressPercent() {
        TaskInfo info = this.taskInfo;
        // Float ratio of downloaded to total bytes, truncated: currentSize 250 of totalSize 1000
        // gives 25. When both sizes are 0 the ratio is NaN, and the int cast turns that into 0.
        int pct = (int) (((float) info.currentSize / (float) info.totalSize) * 100.0f);
        Thread.currentThread().getName();
        return pct;
    }

    public final void setState(int state) {
        TaskInfo info = taskInfo;
        TaskListener dispatcher = this.listener;
        // 5 means finished; any other code ends the task as failed
        if (state == 5) {
            // On success the task first reports state 3 at full size, so progress computes to 100
            // when totalSize is positive. It then drops its saved record and hands itself to the
            // listener as state 5.
            long totalSize = info.totalSize;
            info.state = 3;
            info.currentSize = totalSize;
            info.progress = getProgressPercent();
            ((TaskNotifier) dispatcher.target).notifier.notifyState(3, info, null);
            this.taskDao.deleteTask(info);
            info.state = 5;
            dispatcher.removeTask(info);
            return;
        }
        Thread.currentThread().getName();
        // The failure path deletes the saved record and any partial file before reporting state 7.
        // It then removes the task from the manager's tag map and releases its slot.
        resetProgress();
        info.state = 7;
        TaskNotifier downloadManager = (TaskNotifier) dispatcher.target;
        downloadManager.notifier.onStateChanged(7, info, null);
        downloadManager.allTasks.remove(info.tag);
        TaskNotifier.releaseSlot(downloadManager, info);
    }

    public final void createWorkers(ArrayList list) {
        list.size();
        TaskInfo taskInfo = this.taskInfo;
        for (Object item : list) {
            ThreadRange threadRange = (ThreadRange) item;
            // A range whose current position has already reached its end is complete, so it gets
            // no worker and no thread-state entry.
            if (threadRange.currentPosition < threadRange.endPosition) {
                this.workers.add(new ThreadDownloadTask(this.handler, threadRange, taskInfo.name, taskInfo.filePath, this.taskDao, this.config.connectTimeout, this.config.readTimeout, hashCode()));
                this.threadStates.put(threadRange.threadId, Boolean.TRUE);
            }
        }
        taskInfo.progress = getProgressPercent();
        this.workers.size();
    }

    public final boolean markThreadFinished(int threadId) {
        // Single-thread mode has only one stream, so when it ends the whole task ends.
        if (!this.multiThread) {
            return true;
        }
        // Marks this thread as done and returns true only when no entry is still TRUE. With
        // threads 0, 1 and 2 registered and only 1 finished, thread 0 is still TRUE, so the result
        // is false.
        this.threadStates.put(threadId, Boolean.FALSE);
        for (Integer num : (Set<Integer>) this.threadStates.keySet()) {
            if (((Boolean) this.threadStates.get(num)).booleanValue()) {
                return false;
            }
        }
        return true;
    }

    public final void onThreadProgress(ThreadRange threadRange) {
        long currentTimeMillis = System.currentTimeMillis();
        int interval = this.config.progressResponseInterval;
        // An interval of 0 sends a report on every call. With interval 500, the last report at
        // 1000 and now 1400, the 400 ms gap is not over 500, so nothing is sent.
        if (interval == 0 || currentTimeMillis - this.lastNotifyTime > ((long) interval)) {
            this.lastNotifyTime = currentTimeMillis;
            if (!this.multiThread) {
                // Single-thread mode uses the one range's current position as the byte count and
                // only notifies; it does not save to the database.
                long currentPosition = threadRange.currentPosition;
                TaskInfo taskInfo = this.taskInfo;
                taskInfo.state = 3;
                taskInfo.currentSize = currentPosition;
                taskInfo.progress = getProgressPercent();
                ((TaskNotifier) this.listener.target).notifier.notifyState(3, taskInfo, null);
            } else {
                saveProgress();
                updateStatus(3);
            }
        }
    }

    public final void resetProgress() {
        Thread.currentThread().getName();
        TaskInfo taskInfo = this.taskInfo;
        taskInfo.progress = 0;
        taskInfo.currentSize = 0;
        taskInfo.totalSize = 0;
        // Besides zeroing the counters, deletes the stored task record and the partly written
        // file, so a later start begins from nothing.
        this.taskDao.deleteTask(taskInfo);
        File file = new File(taskInfo.filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    public final void startDownload() {
        Thread.currentThread().getName();
        this.taskInfo.state = 6;
        ((TaskNotifier) this.listener.target).notifier.notifyState(6, this.taskInfo, null);
        this.taskInfo.state = 3;
        TaskRouter taskRouter = this.taskDao;
        String url = taskInfo.downloadUrl;
        ArrayList list;
        // The query runs while holding the router's monitor, so it cannot overlap other code
        // synchronized on the same router. The database is closed before the lock is released.
        synchronized (taskRouter) {
            SQLiteDatabase readableDatabase = ((DatabaseHelper) taskRouter.target).getReadableDatabase();
            Cursor cursor = readableDatabase.rawQuery("select * from thread_info where url=?", new String[]{url});
            list = new ArrayList();
            while (cursor.moveToNext()) {
                ThreadRange threadRange = new ThreadRange();
                threadRange.threadId = cursor.getInt(cursor.getColumnIndex("thread_id"));
                threadRange.url = cursor.getString(cursor.getColumnIndex("url"));
                threadRange.startPosition = cursor.getLong(cursor.getColumnIndex("start_position"));
                threadRange.endPosition = cursor.getLong(cursor.getColumnIndex("end_position"));
                threadRange.currentPosition = cursor.getLong(cursor.getColumnIndex("current_position"));
                threadRange.fileSize = cursor.getLong(cursor.getColumnIndex("file_size"));
                list.add(threadRange);
            }
            cursor.close();
            readableDatabase.close();
        }
        threadInfos = list;
        // With no saved ranges, a PauseTask runs instead of range workers, and workers stays
        // empty.
        if (this.threadInfos.size() == 0) {
            TaskInfo probeInfo = this.taskInfo;
            PauseTask probe = new PauseTask(this.handler, probeInfo.downloadUrl, probeInfo.filePath, this.config.connectTimeout, this.config.readTimeout, hashCode());
            this.probeTask = probe;
            this.executor.execute(probe);
            return;
        }
        createWorkers(this.threadInfos);
        if (this.workers.size() > 0) {
            for (Object item : this.workers) {
                ThreadDownloadTask worker = (ThreadDownloadTask) item;
                this.executor.execute(worker);
            }
            return;
        }
        // Every saved range was already complete, so the task finishes at once as state 5 without
        // running anything.
        this.taskDao.deleteTask(this.taskInfo);
        TaskInfo completedInfo = this.taskInfo;
        completedInfo.state = 5;
        this.listener.removeTask(completedInfo);
    }

    public final void pauseDownload() {
        Thread.currentThread().getName();
        // When a resume task is set, it handles the pause entirely and nothing below runs.
        Pausable delegate = this.resumeTask;
        if (delegate != null) {
            delegate.pause();
            return;
        }
        ArrayList workerList = this.workers;
        workerList.size();
        Objects.toString(this.probeTask);
        this.paused = true;
        if (workerList.size() == 0) {
            PauseTask probe = this.probeTask;
            if (probe != null) {
                probe.pauseRequested = true;
                Objects.toString(Thread.currentThread());
                // The probe is stopped only if it has not finished yet. It then reports state 3
                // with a size of -1.
                if (!probe.finished) {
                    probe.stopped = true;
                    probe.reportState(3, -1L, false, null, true);
                    return;
                }
                return;
            }
            return;
        }
        for (Object item : workerList) {
            ((ThreadDownloadTask) item).pause();
        }
    }

    public final void saveProgress() {
        TaskInfo taskInfo = this.taskInfo;
        taskInfo.state = 3;
        long downloaded = 0;
        for (Object item : this.threadInfos) {
            ThreadRange threadRange = (ThreadRange) item;
            // Bytes per range are currentPosition minus startPosition. Ranges starting at 0 and
            // 500 with positions 200 and 700 give 200 + 200 = 400.
            downloaded += threadRange.currentPosition - threadRange.startPosition;
        }
        taskInfo.currentSize = downloaded;
        taskInfo.progress = getProgressPercent();
        updateStatus(3);
        ((TaskNotifier) this.listener.target).notifier.notifyState(3, taskInfo, null);
    }

    public final void updateStatus(int state) {
        this.taskInfo.state = state;
        // Only multi-thread mode writes TaskInfo to the database; single-thread mode keeps it in
        // memory only.
        if (this.multiThread) {
            this.taskDao.updateTaskInfo(this.taskInfo);
        }
    }

    // TaskHandler (kind 2) drives the task through these names.
    public final void updateState(int state) {
        updateStatus(state);
    }

    public final void stopProgress() {
        saveProgress();
    }

    public final void onSingleThreadDone(int state) {
        setState(state);
    }

    public final boolean markThreadDone(int threadId) {
        return markThreadFinished(threadId);
    }

    public final void updateProgress(ThreadRange range) {
        onThreadProgress(range);
    }

    public final void cleanUp() {
        resetProgress();
    }

    public DownloadTask(TaskInfo taskInfo, TaskRouter taskRouter, TaskConfig config, ExecutorService executorService, TaskListener dispatcher) {
        // The object's hash code is stored on TaskInfo and also passed to every worker and the
        // probe, which ties their reports to this task.
        taskInfo.taskHashcode = hashCode();
        this.taskInfo = taskInfo;
        this.taskDao = taskRouter;
        // Handler kind 2 points back at this task.
        TaskHandler handler = new TaskHandler(2);
        handler.target = this;
        this.handler = handler;
        this.listener = dispatcher;
        this.threadCount = config.maxThreads;
        this.retryTimes = config.retryTime;
        this.config = config;
        this.workers = new ArrayList();
        File file = new File(taskInfo.dirPath);
        // The download directory is created before any file is written into it.
        if (!file.exists()) {
            file.mkdirs();
        }
        this.executor = executorService;
    }
}
