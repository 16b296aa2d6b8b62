package app.core;

/** Shows the parent's push messages (PushMessageView). */
public interface PushMessagePresenter {
    /**
     * Takes no message. The implementation supplies what it shows.
     */
    void showPushMessage();
}
