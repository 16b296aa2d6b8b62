/*
 * Routes Handler messages by kind to one of four jobs. Kind 0 relays dialog button clicks to the
 * listener in message.obj, using the dialog held weakly in target, and dismisses on what 1. Kind 1
 * drains a BroadcastHub's pending broadcasts on the looper passed in. Kind 2 runs a DownloadTask's
 * state machine, turning DownloadEvent messages from its probe and worker runnables into range
 * splitting, retries, pause, finish and failure callbacks. Any other kind forwards a bundled
 * Intent to DownloadService. The untyped target is cast per kind, so it must hold the matching
 * object before messages arrive.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.example.edcationcloud.download.entity.TaskInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Handler whose behaviour is selected by {@code kind}.
 */
public final class TaskHandler extends Handler {
    public final int kind; // 0 = dialog buttons, 1 = broadcast delivery, 2 = download task events, other = service start
    /**
     * The constructors set this only for kinds 1 and 3; for kinds 0 and 2, callers assign a
     * WeakReference to the dialog or the DownloadTask.
     */
    public Object target;

    /**
     * Binds to the calling thread's Looper, as the no-argument Handler constructor does, so it
     * must be built on a thread that has one.
     */
    public TaskHandler(final int kind) {
        this.kind = kind;
    }

    /**
     * Kind 3 falls into the default branch, so messages carrying an "intent" are replayed through
     * the service's onStartCommand on the creating thread's looper.
     */
    public TaskHandler(final DownloadService downloadService) {
        kind = 3;
        this.target = downloadService;
    }

    /**
     * Uses the given looper, so broadcast delivery and every receiver's onReceive run on that
     * looper's thread.
     */
    public TaskHandler(final BroadcastHub broadcastHub, @NonNull final Looper looper) {
        super(looper);
        kind = 1;
        this.target = broadcastHub;
    }

    @Override
    public final void handleMessage(@NonNull final Message message) {
        switch (kind) {
            case 0:
                // The button constants are negative (-1, -2, -3), so they cannot clash with what
                // 1, which carries the dialog itself in obj to be dismissed.
                switch (message.what) {
                    // obj must be the OnClickListener; the dialog passed to it comes from the
                    // WeakReference and is null once that reference has been cleared.
                    case DialogInterface.BUTTON_POSITIVE:
                    case DialogInterface.BUTTON_NEGATIVE:
                    case DialogInterface.BUTTON_NEUTRAL:
                        ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference<?>) target).get(), message.what);
                        return;
                    case 1:
                        ((DialogInterface) message.obj).dismiss();
                }
                return;
            case 1:
                // Only what 1 triggers draining; every other what goes to the base Handler.
                if (message.what == 1) {
                    final BroadcastHub broadcastHub = (BroadcastHub) target;
                    // deliver pending broadcasts until none are left
                    while (true) {
                        final int count;
                        ConnectivityHolder[] broadcasts;
                        // Each pass copies and clears the pending list under the receivers lock,
                        // then delivers outside it, so onReceive may queue more broadcasts for the
                        // next pass. The loop returns once a pass finds none. For 3 pending, the
                        // array gets 3 entries, the list empties, and each broadcast goes to its
                        // non-dead receivers in list order.
                        synchronized (broadcastHub.receivers) {
                            count = broadcastHub.pendingBroadcasts.size();
                            if (count <= 0) {
                                return;
                            }
                            broadcasts = new ConnectivityHolder[count];
                            broadcastHub.pendingBroadcasts.toArray(broadcasts);
                            broadcastHub.pendingBroadcasts.clear();
                        }
                        for (int i = 0; i < count; ++i) {
                            final ConnectivityHolder broadcast = broadcasts[i];
                            for (int size = ((ArrayList<ReceiverEntry>) broadcast.receivers).size(), k = 0; k < size; ++k) {
                                final ReceiverEntry receiverEntry = ((ArrayList<ReceiverEntry>) broadcast.receivers).get(k);
                                if (!receiverEntry.dead) {
                                    receiverEntry.receiver.onReceive((Context) broadcastHub.context, (Intent) broadcast.intent);
                                }
                            }
                        }
                    }
                }
                super.handleMessage(message);
                return;
            case 2:
                final DownloadTask downloadTask = (DownloadTask) target;
                // A null target drops the event.
                if (downloadTask == null) {
                    return;
                }
                final DownloadEvent event = (DownloadEvent) message.obj;
                // Types handled: 0 is the size probe result, 1 a task-level error, 3 a pause, 4
                // and 5 progress, and 6, 7 and 8 a single range paused, finished or failed.
                // TaskInfo states written here are 2 paused, 4 failed and 5 finished.
                switch (event.type) {
                    case 3:
                        // 暂停下载
                        final TaskInfo taskInfo = downloadTask.taskInfo;
                        // State 2 is the paused state, the same value the deferred-pause path
                        // under type 0 writes.
                        downloadTask.updateState(2);
                        downloadTask.listener.onPaused(taskInfo);
                        break;
                    case 0:
                        // 开始下载
                        final long totalSize = event.length;
                        final boolean rangeSupported = event.rangeSupported;

                        final TaskInfo startedInfo = downloadTask.taskInfo;
                        startedInfo.totalSize = totalSize;
                        // With range support, the file is split into threadCount ranges and each
                        // is stored in thread_info before any worker starts; without it, one
                        // runnable fetches the whole file.
                        if (rangeSupported) {
                            downloadTask.taskDao.updateTaskInfo(startedInfo);
                            downloadTask.stopProgress();
                            downloadTask.threadInfos = new ArrayList<>();
                            // Integer division, so the last range absorbs the remainder. For
                            // totalSize 1000 and threadCount 3, blockSize is 333 and the ranges
                            // are 0 to 333, 334 to 666 and 667 to 1000, each with its current
                            // position at its start.
                            final long blockSize = totalSize / downloadTask.threadCount;
                            for (int threadId = 1; threadId <= downloadTask.threadCount; ++threadId) {
                                final long start = (threadId == 1) ? 0L : (threadId - 1) * blockSize + 1L;
                                final long end = (threadId == downloadTask.threadCount) ? totalSize : threadId * blockSize;
                                final String rangeUrl = downloadTask.taskInfo.downloadUrl;
                                final ThreadRange threadRange = new ThreadRange(threadId, rangeUrl, start, end, start, totalSize);
                                downloadTask.threadInfos.add(threadRange);
                                final TaskRouter router = downloadTask.taskDao;
                                // Each insert holds the DAO's monitor and opens and closes the
                                // writable database for that one row.
                                synchronized (router) {
                                    final SQLiteDatabase writableDatabase = ((DatabaseHelper) router.target).getWritableDatabase();
                                    writableDatabase.execSQL("insert into thread_info(thread_id,url,start_position,end_position,current_position,file_size) values(?,?,?,?,?,?)", new Object[]{threadRange.threadId, threadRange.url, threadRange.startPosition, threadRange.endPosition, threadRange.currentPosition, threadRange.fileSize});
                                    writableDatabase.close();
                                }
                            }

                            // A pause requested while the size was being probed still leaves the
                            // ranges stored, but no worker starts; the return skips the switch's
                            // break with the same effect.
                            if (downloadTask.paused) {
                                final TaskInfo pausedInfo = downloadTask.taskInfo;
                                pausedInfo.state = 2;
                                downloadTask.taskDao.updateTaskInfo(pausedInfo);
                                downloadTask.listener.onPaused(downloadTask.taskInfo);
                                return;
                            }
                            downloadTask.createWorkers(downloadTask.threadInfos);
                            final ArrayList<ThreadDownloadTask> workers = downloadTask.workers;
                            for (int workerCount = workers.size(), j = 0; j < workerCount; ++j) {
                                final ThreadDownloadTask worker = workers.get(j);
                                downloadTask.executor.execute(worker);
                            }
                            break;
                        } else {
                            // Clearing multiThread sends this task's later finish, pause and
                            // failure events to onSingleThreadDone instead of per-range
                            // bookkeeping.
                            downloadTask.multiThread = false;

                            ((TaskNotifier) downloadTask.listener.target).notifier.notifyState(3, startedInfo, null);

                            final String downloadUrl = startedInfo.downloadUrl;
                            final ResumeDownloadTask task = new ResumeDownloadTask();
                            // The single range spans 0 to totalSize with position 0, and the
                            // runnable posts back through the task's own handler.
                            task.range = new ThreadRange(1, downloadUrl, 0L, totalSize, 0L, totalSize);
                            task.connectTimeout = downloadTask.config.connectTimeout;
                            task.readTimeout = downloadTask.config.readTimeout;
                            task.handler = downloadTask.handler;
                            downloadTask.resumeTask = task;
                            downloadTask.executor.execute(task);
                            break;
                        }
                    case 7:
                        // 某个任务下载完毕
                        final ThreadRange doneRange = event.range;
                        final TaskListener taskListener = downloadTask.listener;
                        final TaskInfo finishedInfo = downloadTask.taskInfo;
                        final int doneThreadId = doneRange.threadId;
                        // In multi-thread mode, a finished range completes the task only when
                        // markThreadDone returns true; otherwise this event does nothing more.
                        if (!downloadTask.multiThread) {
                            downloadTask.onSingleThreadDone(5);
                            break;
                        } else if (downloadTask.markThreadDone(doneThreadId)) {
                            downloadTask.stopProgress();
                            // lastError is set by a type 8 range failure whose retries ran out, so
                            // a later finish still reports failure with that error.
                            if (downloadTask.lastError == null) {
                                // 下载完成
                                downloadTask.taskDao.removeThreadInfo(finishedInfo);
                                final File partFile = new File(finishedInfo.filePath);
                                final String fileName = finishedInfo.name;
                                final File finalFile = new File(finishedInfo.dirPath, fileName);
                                // The file at filePath is renamed to dirPath/name. If the rename
                                // fails, filePath keeps its old value, yet the task is still
                                // marked 5 and onFinished runs.
                                if (partFile.renameTo(finalFile)) {
                                    finishedInfo.name = fileName;
                                    finishedInfo.filePath = finalFile.getAbsolutePath();
                                }
                                finishedInfo.state = 5;
                                taskListener.onFinished(finishedInfo);
                                break;
                            } else {
                                downloadTask.updateState(4);
                                taskListener.onFailed(finishedInfo, downloadTask.lastError);
                                break;
                            }
                        } else break;
                    case 1:
                        // 下载异常
                        final DownloadException exception = event.error;
                        final TaskInfo failedInfo = downloadTask.taskInfo;
                        exception.getMessage();
                        final int errorCode = exception.code;
                        final int retryTimes = downloadTask.retryTimes;
                        // retryTimes is one budget shared with the type 8 range retries. While it
                        // is nonzero and the task is not paused, a fresh PauseTask runs with the
                        // same URL, path, timeouts and handler, so its outcome returns here as a
                        // new event.
                        if (!downloadTask.paused && retryTimes != 0) {
                            downloadTask.retryTimes = retryTimes - 1;
                            final TaskHandler stateHandler = downloadTask.handler;
                            final String downloadUrl = failedInfo.downloadUrl;
                            final String filePath = failedInfo.filePath;
                            final int connectTimeout = downloadTask.config.connectTimeout;
                            final int readTimeout = downloadTask.config.readTimeout;
                            final int taskHashcode = downloadTask.hashCode();
                            downloadTask.probeTask = new PauseTask(stateHandler, downloadUrl, filePath, connectTimeout, readTimeout, taskHashcode);
                            downloadTask.executor.execute(downloadTask.probeTask);
                            break;
                        } else {
                            // Only the HTTP and file error codes call cleanUp before the state
                            // becomes 4 and onFailed runs.
                            if (DownloadException.CODE_HTTP == errorCode || DownloadException.CODE_FILE == errorCode) {
                                downloadTask.cleanUp();
                            }
                            downloadTask.updateState(4);
                            downloadTask.listener.onFailed(failedInfo, exception);
                            break;
                        }
                    // Both progress types pass the reporting range to updateProgress.
                    case 4:
                    case 5:
                        downloadTask.updateProgress(event.range);
                        break;
                    case 6:
                        // 某个任务暂停下载
                        final int pausedThreadId = event.range.threadId;
                        final TaskInfo threadPausedInfo = downloadTask.taskInfo;
                        // Mirrors type 7: single-thread mode ends with state 2, and multi-thread
                        // mode pauses the task only when markThreadDone returns true.
                        if (!downloadTask.multiThread) {
                            downloadTask.onSingleThreadDone(2);
                            break;
                        } else if (downloadTask.markThreadDone(pausedThreadId)) {
                            downloadTask.stopProgress();
                            downloadTask.updateState(2);
                            downloadTask.listener.onPaused(threadPausedInfo);
                            break;
                        } else break;
                    case 8:
                        // 任务异常 进行重试
                        final ThreadRange failedRange = event.range;
                        final DownloadException threadError = event.error;
                        if (!downloadTask.paused) {
                            // The retry check and decrement run under the task's monitor, and the
                            // break inside leaves the switch. The failure handling below therefore
                            // runs only when the task is paused or the budget is spent.
                            synchronized (downloadTask) {
                                Thread.currentThread().getName();
                                if (downloadTask.retryTimes != 0) {
                                    --downloadTask.retryTimes;
                                    // The failed thread's runnable is replaced, so workers
                                    // holds one runnable per range id.
                                    final Iterator<ThreadDownloadTask> iterator = downloadTask.workers.iterator();
                                    while (iterator.hasNext()) {
                                        final ThreadDownloadTask worker = iterator.next();
                                        if (worker.range.threadId == failedRange.threadId) {
                                            iterator.remove();
                                        }
                                    }
                                    final TaskHandler stateHandler = downloadTask.handler;
                                    final String name = downloadTask.taskInfo.name;
                                    final String filePath = downloadTask.taskInfo.filePath;
                                    final TaskRouter router = downloadTask.taskDao;
                                    final int connectTimeout = downloadTask.config.connectTimeout;
                                    final int readTimeout = downloadTask.config.readTimeout;
                                    final int taskHashcode = downloadTask.hashCode();
                                    // The replacement reuses the same ThreadRange object, the
                                    // task's handler and its DAO, so its events come back to this
                                    // branch.
                                    final ThreadDownloadTask retryWorker = new ThreadDownloadTask(stateHandler, failedRange, name, filePath, router, connectTimeout, readTimeout, taskHashcode);
                                    downloadTask.workers.add(retryWorker);
                                    downloadTask.executor.execute(retryWorker);
                                    break;
                                }
                            }
                        }
                        if (!downloadTask.multiThread) {
                            downloadTask.onSingleThreadDone(4);
                            break;
                        } else {
                            // Recording the error before markThreadDone means a range that
                            // finishes later still sees it, so the task ends failed through type 7
                            // rather than finished.
                            downloadTask.lastError = threadError;
                            if (downloadTask.markThreadDone(failedRange.threadId)) {
                                downloadTask.stopProgress();
                                downloadTask.updateState(4);
                                final TaskInfo failedTaskInfo = downloadTask.taskInfo;
                                downloadTask.listener.onFailed(failedTaskInfo, threadError);
                                break;
                            } else break;
                        }
                }
                break;
            default:
                // The Intent is read from the message's data bundle under "intent" and passed to
                // onStartCommand with flags and startId 0, on this handler's thread; messages
                // without it are ignored.
                if (message != null) {
                    final Intent intent = message.getData().getParcelable("intent");
                    if (intent != null) {
                        final DownloadService downloadService = (DownloadService) target;
                        downloadService.onStartCommand(intent, 0, 0);
                    }
                }
        }
    }
}
