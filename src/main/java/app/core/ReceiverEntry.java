package app.core;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * One registration in BroadcastHub: the receiver and its filter. dead is set when the receiver is
 * unregistered, so a delivery already under way skips it.
 */
public final class ReceiverEntry {
    public final IntentFilter filter;
    public final BroadcastReceiver receiver;
    public boolean broadcasting;
    public boolean dead;

    /**
     * Both flags start false.
     */
    public ReceiverEntry(IntentFilter filter, BroadcastReceiver receiver) {
        this.filter = filter;
        this.receiver = receiver;
    }
}
