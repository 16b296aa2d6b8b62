package app.core;

import android.database.Cursor;
import android.net.Uri;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Asks the MDM app for a topic on behalf of a subscriber: a query of
 * content://com.hzsoft.mdm.MDM/<topic> with the subscriber as the selection argument. Each row's
 * first column is emitted, then the stream completes.
 */
public final class MdmSubscriber implements ObservableOnSubscribe<Object> {
    public final String topic;
    public final String subscriber;

    public MdmSubscriber(String topic, String subscriber) {
        this.topic = topic;
        this.subscriber = subscriber;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        Uri uri = Uri.parse("content://com.hzsoft.mdm.MDM/" + topic);
        // The selection is null, so the subscriber reaches the provider only as a selection
        // argument.
        Cursor cursor = MdmControl.resolver.query(uri, null, null, new String[]{subscriber}, null);
        // A null cursor emits nothing, and the stream still completes.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Column 0 may be null, and Rx 2 turns a null onNext into an error.
                    emitter.onNext(cursor.getString(0));
                }
            } finally {
                // Closed in finally, so the cursor is released even if emitting throws.
                cursor.close();
            }
        }
        emitter.onComplete();
    }
}
