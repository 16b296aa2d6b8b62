package app.core;

import io.reactivex.functions.Consumer;

/**
 * Rx consumers of the app that capture nothing, told apart by id (one merged class). Each id's
 * body is added together with the class it works on (see NAMES.md: 3, 5).
 */
public final class ActionConsumer implements Consumer {
    public final int id;

    public ActionConsumer(int id) {
        this.id = id;
    }

    @Override
    public void accept(Object value) {
        switch (id) {
            default:
                throw new IllegalStateException("ActionConsumer " + id + " has no body yet");
        }
    }
}
