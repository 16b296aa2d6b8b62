package app.core;

/** A fragment transition effect still running; complete() marks it done (AndroidX special effects). */
public final class PendingEffect {
    public boolean completed;

    /**
     * This is one-way: nothing here sets completed back to false.
     */
    public void complete() {
        completed = true;
    }
}
