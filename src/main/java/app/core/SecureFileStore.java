package app.core;

import com.example.edcationcloud.download.TaskConfig;

/**
 * A download request for TaskNotifier.enqueue: the url (name), the local file name (contextHolder;
 * empty takes the url's file name), the task's tag (label) and the config it brings (directory).
 * released marks a request a user started: its config is stored with the task and used.
 */
public final class SecureFileStore {
    public String name;
    public String contextHolder;
    public String label;
    public TaskConfig directory = new TaskConfig();
    public boolean released;

    public String getLabel() {
        return label;
    }
}
