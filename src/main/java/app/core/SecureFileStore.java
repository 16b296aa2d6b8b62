package app.core;

import com.example.edcationcloud.download.TaskConfig;

/**
 * A download request for TaskNotifier.enqueue: the url, the local file name (empty takes the url's
 * file name), the task's tag (label) and the config it brings. storeConfig marks a request a user
 * started: its config is stored with the task and used.
 */
public final class SecureFileStore {
    public String url;
    public String fileName;
    public String label;
    /**
     * This is never null by default: a request that sets no config carries a fresh TaskConfig.
     */
    public TaskConfig config = new TaskConfig();
    public boolean storeConfig;

    public String getLabel() {
        return label;
    }
}
