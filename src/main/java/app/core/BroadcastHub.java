/*
 * Indexes registrations by receiver and by action under one lock; sendBroadcast looks up the
 * intent's action, matches each entry's filter, queues the intent with its matches in
 * pendingBroadcasts and posts message 1 to the main-looper handler.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Broadcasts inside the app (the app's copy of LocalBroadcastManager): a sent intent reaches the
 * receivers registered here whose filter matches, on the main thread, through TaskHandler kind 1.
 */
public final class BroadcastHub {
    private static BroadcastHub instance;

    /**
     * The application context, kept as Object; sendBroadcast casts it back to reach the content
     * resolver.
     */
    public final Object context;
    // Receiver -> its registrations; also the lock for every list here.
    public final HashMap<BroadcastReceiver, ArrayList<ReceiverEntry>> receivers = new HashMap<>();
    /**
     * Action to every entry listing it; one entry can sit in several lists.
     */
    private final HashMap<String, ArrayList<ReceiverEntry>> actions = new HashMap<>();
    public final ArrayList<ConnectivityHolder> pendingBroadcasts = new ArrayList<>();
    private final TaskHandler handler;

    private BroadcastHub(Context context) {
        this.context = context;
        this.handler = new TaskHandler(this, context.getMainLooper());
    }

    public static BroadcastHub getInstance(Context context) {
        // Class lock: two first calls can't make two hubs.
        synchronized (BroadcastHub.class) {
            if (instance == null) {
                instance = new BroadcastHub(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * Registering the same receiver twice adds a second entry, so one matching broadcast lists it
     * twice.
     */
    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (receivers) {
            ReceiverEntry entry = new ReceiverEntry(filter, receiver);
            ArrayList<ReceiverEntry> filters = receivers.get(receiver);
            if (filters == null) {
                filters = new ArrayList<>(1);
                receivers.put(receiver, filters);
            }
            filters.add(entry);
            // A filter with no actions is kept under the receiver but never matched, since
            // sendBroadcast finds entries only by action.
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<ReceiverEntry> entries = actions.get(action);
                if (entries == null) {
                    entries = new ArrayList<>(1);
                    actions.put(action, entries);
                }
                entries.add(entry);
            }
        }
    }

    public void unregister(BroadcastReceiver receiver) {
        synchronized (receivers) {
            ArrayList<ReceiverEntry> filters = receivers.remove(receiver);
            if (filters == null) {
                return;
            }
            for (ReceiverEntry entry : filters) {
                // The entry may still sit in a queued broadcast's list; the flag records that it
                // was unregistered.
                entry.dead = true;
                for (int i = 0; i < entry.filter.countActions(); i++) {
                    String action = entry.filter.getAction(i);
                    ArrayList<ReceiverEntry> entries = actions.get(action);
                    if (entries != null) {
                        entries.remove(entry);
                        // Emptied lists are dropped, so a later send for that action returns false
                        // at the lookup.
                        if (entries.isEmpty()) {
                            actions.remove(action);
                        }
                    }
                }
            }
        }
    }

    /** Queues the intent for every matching receiver; false when none matches. */
    public boolean sendBroadcast(Intent intent) {
        synchronized (receivers) {
            String action = intent.getAction();
            // Resolves the MIME type, via the content resolver for content URIs, so typed filters
            // can match.
            String type = intent.resolveTypeIfNeeded(((Context) context).getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set<String> categories = intent.getCategories();
            ArrayList<ReceiverEntry> entries = actions.get(action);
            if (entries == null) {
                return false;
            }
            ArrayList<ReceiverEntry> matched = new ArrayList<>();
            for (ReceiverEntry entry : entries) {
                // match returns a negative code on mismatch; "BroadcastHub" is only its log tag.
                // The flag stops an entry joining matched twice in one pass.
                if (!entry.broadcasting && entry.filter.match(action, type, scheme, data, categories, "BroadcastHub") >= 0) {
                    matched.add(entry);
                    entry.broadcasting = true;
                }
            }
            if (matched.isEmpty()) {
                return false;
            }
            for (ReceiverEntry entry : matched) {
                entry.broadcasting = false;
            }
            pendingBroadcasts.add(new ConnectivityHolder(intent, matched));
            // Posts message 1 only when none is waiting, so sends in quick succession share one
            // message.
            if (!handler.hasMessages(1)) {
                handler.sendEmptyMessage(1);
            }
            return true;
        }
    }
}
