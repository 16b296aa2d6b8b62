package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * Static helpers: the intents a push notification sends when it is tapped or swiped away.
 */
public final class SessionLock {
    /** Retrofit's request body converter (BuiltInConverters): a RequestBody is sent as it is. */
    public static final Converter<RequestBody, RequestBody> INSTANCE = body -> body;

    private SessionLock() {
    }

    /** Opens what the message asks for; one intent per notification id. */
    public static PendingIntent createContentIntent(Context context, PushMessage message, Intent intent, PushLogger logger) {
        // The notification id is the request code, so each notification keeps its own
        // PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras when an id is reused.
        return PendingIntent.getActivity(context, message.notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Tells the app (broadcast "notification_deleted" with the message id) that it was removed. */
    public static PendingIntent createDeleteIntent(Context context, PushMessage message, PushLogger logger) {
        // setPackage limits the broadcast to this app's own receivers.
        Intent intent = new Intent("notification_deleted").setPackage(context.getPackageName()).putExtra("msgId", message.msgId);
        // Android 12 and later require an explicit mutability flag on every PendingIntent.
        return PendingIntent.getBroadcast(context, message.notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
