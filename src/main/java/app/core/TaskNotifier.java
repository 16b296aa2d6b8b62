/*
 * Manages file downloads by tag: it keeps every known TaskInfo in allTasks, runs up to maxRunning
 * DownloadTasks at once, queues the rest in waitingTasks, and persists tasks and per-task configs
 * in a SQLite database. init must run first, since it opens the database, creates the collections
 * and executor and restores saved tasks. enqueue turns a request into a TaskInfo and passes it to
 * startTask, which stores it and then starts, queues or ignores it; pauseTask looks a tag up in
 * each collection in turn, and releaseSlot frees a running slot and starts the oldest waiting
 * task.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.example.edcationcloud.App;
import com.example.edcationcloud.download.TaskConfig;
import com.example.edcationcloud.download.entity.TaskInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskNotifier {
    /**
     * Application instance set by init and used as the database context.
     */
    public static App app;
    public TaskConfig defaultConfig;
    /**
     * Tag to TaskInfo for every task loaded at init or enqueued since; this class never removes
     * entries.
     */
    public HashMap allTasks;
    /**
     * Cached thread pool shared by every DownloadTask this manager creates.
     */
    public ExecutorService executor;
    public boolean initialized;
    public int maxRunning;
    public ConnectivityHolder notifier;
    /**
     * Tag to DownloadTask for tasks started with forceStart 1; these run outside the maxRunning
     * limit.
     */
    public HashMap pausedTasks;
    public TaskListener dispatcher;
    /**
     * Tag to DownloadTask for tasks counted against maxRunning.
     */
    public HashMap runningTasks;
    public TaskRouter taskStore;
    /**
     * DownloadTasks waiting for a free slot, in arrival order; index 0 is started next.
     */
    public ArrayList waitingTasks;

    // The manager starts with the default config, runs at most three downloads at once and hands
    // their outcomes to its dispatcher.
    public TaskNotifier() {
        this.defaultConfig = new TaskConfig();
        this.maxRunning = 3;
        this.dispatcher = new TaskListener(this, 0);
    }

    /**
     * Requires init. A tag already in allTasks reuses its stored TaskInfo and skips the database
     * insert; otherwise a new TaskInfo in state 0 with zero sizes is built and handed to
     * startTask.
     */
    public final void enqueue(SecureFileStore request) {
        String filePath;
        if (this.allTasks.containsKey(request.getLabel())) {
            startTask((TaskInfo) this.allTasks.get(request.getLabel()), true, request);
            return;
        }
        String label = request.getLabel();
        // Config precedence: a task_config row already saved for this tag; else, when storeConfig
        // is set, the request's own config, inserted into task_config so a later init finds it;
        // else the shared defaultConfig.
        TaskConfig config = this.taskStore.loadTaskConfig(label);
        if (config != null) {
            config.toString();
        } else if (request.storeConfig) {
            TaskConfig requestConfig = request.config;
            TaskRouter store = this.taskStore;
            // Locking the store serializes this insert with the other database work done under the
            // same lock.
            synchronized (store) {
                SQLiteDatabase writableDatabase = ((DatabaseHelper) store.target).getWritableDatabase();
                Object[] args = {label, Integer.valueOf(requestConfig.maxThreads), Integer.valueOf(requestConfig.retryTime), Integer.valueOf(requestConfig.progressResponseInterval), Integer.valueOf(requestConfig.connectTimeout), Integer.valueOf(requestConfig.readTimeout), Integer.valueOf(requestConfig.forceStart)};
                String sql = "insert into task_config(tag,max_threads,retry_time,progress_response_interval,connect_timeout,read_timeout,force_start) values(?,?,?,?,?,?,?)";
                writableDatabase.execSQL(sql, args);
                writableDatabase.close();
            }
            requestConfig.toString();
            Objects.toString(config);
            config = requestConfig;
        } else {
            this.defaultConfig.toString();
            Objects.toString(config);
            config = this.defaultConfig;
        }
        String downloadUrl = request.url;
        String tag = request.getLabel();
        // An empty fileName falls back to a name derived from the URL, both for the display name
        // and for the file path.
        String name = TextUtils.isEmpty(request.fileName) ? DeviceAppUtils.getFileNameFromUri(request.url) : request.fileName;
        // The directory comes from the request's config, not from the resolved config.
        String dirPath = request.config.dirPath;
        StringBuilder sb = new StringBuilder();
        sb.append(request.config.dirPath);
        sb.append("/");
        boolean isEmpty = TextUtils.isEmpty(request.fileName);
        // The file path is built from the directory, a slash, the name and the
        // ".sonic-downloading" suffix.
        filePath = ManagementUtils.appendLabel(sb,
                isEmpty
                        ? DeviceAppUtils.getFileNameFromUri(request.url)
                        : request.fileName,
                ".sonic-downloading");
        TaskInfo taskInfo = new TaskInfo();
        taskInfo.downloadUrl = downloadUrl;
        taskInfo.tag = tag;
        taskInfo.name = name;
        taskInfo.dirPath = dirPath;
        taskInfo.filePath = filePath;
        taskInfo.currentSize = 0;
        taskInfo.totalSize = 0;
        taskInfo.progress = 0;
        taskInfo.speed = 0;
        taskInfo.state = 0;
        taskInfo.taskConfig = config;
        startTask(taskInfo, false, request);
    }

    public final void init(App app) {
        // Later calls return at once, so the database, collections and restored tasks are set up
        // only once.
        if (this.initialized) {
            return;
        }
        TaskNotifier.app = app;
        app.getPackageName();
        App context = TaskNotifier.app;
        TaskRouter router = new TaskRouter(12, false);
        // Double-checked locking creates the shared DatabaseHelper for sonic.db, version 2, only
        // once across threads.
        if (DatabaseHelper.instance == null) {
            synchronized (DatabaseHelper.class) {
                if (DatabaseHelper.instance == null) {
                    DatabaseHelper.instance = new DatabaseHelper(context, "sonic.db", null, 2);
                }
            }
        }
        router.target = DatabaseHelper.instance;
        this.taskStore = router;
        if (TextUtils.isEmpty((CharSequence) null)) {
            this.notifier = new ConnectivityHolder(app, app.getPackageName());
        } else {
            this.notifier = new ConnectivityHolder(app, null);
        }
        TaskRouter store = this.taskStore;
        ArrayList<TaskInfo> rows;
        synchronized (store) {
            // Every saved task_info row is read back under the store lock.
            SQLiteDatabase db = ((DatabaseHelper) store.target).getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from task_info", new String[0]);
            rows = new ArrayList<>();
            while (cursor.moveToNext()) {
                TaskInfo task = new TaskInfo();
                task.downloadUrl = cursor.getString(cursor.getColumnIndex("url"));
                task.tag = cursor.getString(cursor.getColumnIndex("tag"));
                task.name = cursor.getString(cursor.getColumnIndex("name"));
                task.dirPath = cursor.getString(cursor.getColumnIndex("dir_path"));
                task.filePath = cursor.getString(cursor.getColumnIndex("file_path"));
                task.currentSize = cursor.getLong(cursor.getColumnIndex("current_size"));
                task.totalSize = cursor.getLong(cursor.getColumnIndex("total_size"));
                task.progress = cursor.getInt(cursor.getColumnIndex("download_progress"));
                task.state = cursor.getInt(cursor.getColumnIndex("state"));
                // A task enqueued with the default config has no task_config row.
                TaskConfig storedConfig = store.loadTaskConfig(task.tag);
                task.taskConfig = storedConfig != null ? storedConfig : this.defaultConfig;
                rows.add(task);
            }
            cursor.close();
            db.close();
        }
        // The collections are created only after loading, so enqueue or pauseTask called before
        // init fails with a NullPointerException.
        this.allTasks = new HashMap();
        this.runningTasks = new HashMap();
        this.waitingTasks = new ArrayList();
        this.pausedTasks = new HashMap();
        this.executor = Executors.newCachedThreadPool();
        if (rows.size() != 0) {
            for (TaskInfo task : rows) {
                task.toString();
                // Tasks that were downloading when the app stopped are restored as paused
                if (task.state == 3) {
                    task.state = 2;
                }
                this.allTasks.put(task.tag, task);
            }
        }
        this.initialized = true;
    }

    /**
     * Looks the tag up in order: running and force-started tasks are paused through their
     * DownloadTask; a waiting task is set to state 2, reported and dropped from the queue; a task
     * known only from allTasks is set to state 2 and reported. An unknown tag does nothing.
     */
    public final void pauseTask(String tag) {

        this.runningTasks.size();
        this.pausedTasks.size();
        this.waitingTasks.size();
        if (!this.runningTasks.containsKey(tag)) {
            if (this.pausedTasks.containsKey(tag)) {
                this.pausedTasks.size();
                ((DownloadTask) this.pausedTasks.get(tag)).getClass();
                this.pausedTasks.size();
                ((DownloadTask) this.pausedTasks.get(tag)).pauseDownload();
                return;
            }
            this.waitingTasks.size();
            Iterator it = this.waitingTasks.iterator();
            while (it.hasNext()) {
                DownloadTask downloadTask = (DownloadTask) it.next();
                TaskInfo taskInfo = downloadTask.taskInfo;
                if (taskInfo.tag.equals(tag)) {
                    Log.i("rikka.shizuku.er0", "pauseTask()..." + ("waitingTasks:" + taskInfo.name));
                    taskInfo.state = 2;
                    this.notifier.notifyState(2, taskInfo, null);
                    // Removing inside the iteration does no harm because the method returns right
                    // after, before the iterator is used again.
                    this.waitingTasks.remove(downloadTask);
                    return;
                }
            }
            TaskInfo storedInfo = (TaskInfo) this.allTasks.get(tag);
            if (storedInfo != null) {
                this.waitingTasks.size();
                storedInfo.state = 2;
                this.notifier.notifyState(2, storedInfo, null);
                return;
            }
            return;
        }
        this.runningTasks.size();
        ((DownloadTask) this.runningTasks.get(tag)).getClass();
        this.runningTasks.size();
        Objects.toString(this.runningTasks.get(tag));
        ((DownloadTask) this.runningTasks.get(tag)).pauseDownload();
    }

    // The market page's name for pauseTask.
    public final void cancel(String tag) {
        pauseTask(tag);
    }

    /**
     * Frees the tag's slot: a running task is removed and, if any task waits, the oldest moves
     * into runningTasks and starts, so the count stays at most maxRunning. A force-started task is
     * only removed from pausedTasks, and no waiting task is started in its place.
     */
    public static void releaseSlot(TaskNotifier taskNotifier, TaskInfo taskInfo) {
        String tag = taskInfo.tag;
        if (taskNotifier.runningTasks.containsKey(tag)) {
            ((DownloadTask) taskNotifier.runningTasks.get(tag)).getClass();
            taskNotifier.runningTasks.remove(tag);
            if (taskNotifier.waitingTasks.size() > 0) {
                DownloadTask downloadTask = (DownloadTask) taskNotifier.waitingTasks.get(0);
                downloadTask.getClass();
                taskNotifier.waitingTasks.remove(0);
                taskNotifier.runningTasks.put(downloadTask.taskInfo.tag, downloadTask);
                downloadTask.startDownload();
            }
        } else if (taskNotifier.pausedTasks.containsKey(tag)) {
            ((DownloadTask) taskNotifier.pausedTasks.get(tag)).getClass();
            taskNotifier.pausedTasks.remove(tag);
        }
        taskNotifier.runningTasks.size();
        taskNotifier.waitingTasks.size();
        taskNotifier.pausedTasks.size();
    }

    /**
     * With alreadyStored false, the task is first inserted into task_info and added to allTasks.
     * Then forceStart from the task's resolved config decides: 1 starts it at once outside the
     * limit; otherwise it starts if fewer than maxRunning run and queues if not. A tag already
     * running, waiting or force-started is left alone.
     */
    public final void startTask(TaskInfo taskInfo, boolean alreadyStored, SecureFileStore request) {
        taskInfo.toString();
        int forceStart = request.config.forceStart;
        TaskConfig taskConfig = taskInfo.taskConfig;
        if (!alreadyStored) {
            TaskRouter store = this.taskStore;
            synchronized (store) {
                SQLiteDatabase writableDatabase = ((DatabaseHelper) store.target).getWritableDatabase();
                try {
                    writableDatabase.execSQL("insert into task_info(url,tag,dir_path,file_path,name,current_size,total_size,state) values(?,?,?,?,?,?,?,?)",
                            new Object[]{taskInfo.downloadUrl, taskInfo.tag, taskInfo.dirPath, taskInfo.filePath, taskInfo.name,
                                    Long.valueOf(taskInfo.currentSize), Long.valueOf(taskInfo.totalSize), Integer.valueOf(taskInfo.state)});
                } catch (SQLiteConstraintException e) {
                    taskInfo.toString();
                    e.printStackTrace();
                } finally {
                    writableDatabase.close();
                }
            }
            this.allTasks.put(taskInfo.tag, taskInfo);
        }
        taskConfig.toString();
        if (taskConfig.forceStart == 1 && !this.pausedTasks.containsKey(taskInfo.tag)) {
            DownloadTask downloadTask = (DownloadTask) this.pausedTasks.get(taskInfo.tag);
            if (!this.pausedTasks.containsKey(taskInfo.tag)) {
                downloadTask = new DownloadTask(taskInfo, this.taskStore, taskConfig, this.executor, this.dispatcher);
                this.pausedTasks.put(taskInfo.tag, downloadTask);
                downloadTask.startDownload();
                return;
            }
            return;
        } else if (this.runningTasks.containsKey(taskInfo.tag)) {
            taskInfo.toString();
            return;
        } else {
            Iterator it = this.waitingTasks.iterator();
            while (it.hasNext()) {
                if (taskInfo.tag.equals(((DownloadTask) it.next()).taskInfo.tag)) {
                    taskInfo.toString();
                    return;
                }
            }
            if (this.pausedTasks.containsKey(taskInfo.tag)) {
                taskInfo.toString();
                return;
            } else if (this.runningTasks.size() < this.maxRunning) {
                DownloadTask newTask = new DownloadTask(taskInfo, this.taskStore, taskConfig, this.executor, this.dispatcher);
                taskInfo.toString();
                this.runningTasks.put(taskInfo.tag, newTask);
                newTask.startDownload();
            } else {
                taskInfo.state = 1;
                taskInfo.toString();
                DownloadTask newTask = new DownloadTask(taskInfo, this.taskStore, taskConfig, this.executor, this.dispatcher);
                this.waitingTasks.add(newTask);
                this.notifier.notifyState(1, taskInfo, null);
            }
            this.runningTasks.size();
            this.waitingTasks.size();
            this.pausedTasks.size();
            return;
        }
    }
}
