package app.core;

import java.lang.ref.ReferenceQueue;

/**
 * Background work of the active-resource cache (kind 1): waits for collected resource references
 * and releases what they kept.
 */
public final class DispatchTask implements Runnable {
    public final PluginSettingBinding target;
    public final int kind;

    public DispatchTask(PluginSettingBinding target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ReferenceQueue queue = (ReferenceQueue) target.second;
        while (true) {
            try {
                // remove() blocks until a collected reference is queued, so the thread sleeps
                // while nothing is released.
                target.onResourceReleased((WeakResourceRef) queue.remove());
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and leaves the loop. An interrupt is the only way
                // out.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
