package app.core;

import kotlinx.coroutines.Job;

/** Keys of coroutine context elements: the job's is kotlinx's Job.Key. */
public final class ContextKeys {
    private ContextKeys() {
    }

    /**
     * Same object as Job.Key, so a lookup with either key finds the same element.
     */
    public static final Job.Key JOB = Job.Key;
}
