package app.core;

import android.content.Intent;

import com.example.edcationcloud.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin lambdas that follow a countdown, told apart by kind. Kind 2 (SettingsStore, the
 * eye-protection reminder): at 0 seconds left the rest page opens over everything (TopActivity
 * "fragment_type_eyeprotect"); the store's close broadcast closes it.
 */
public final class CountdownObserver extends Lambda implements Function1 {
    public final int limit;
    public final int kind;
    public final ParentCallback callback;

    public CountdownObserver(int limit, int kind, ParentCallback callback) {
        super(1);
        this.limit = limit;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object secondsLeft) {
        if (kind != 2) {
            throw new IllegalStateException("CountdownObserver " + kind + " has no body yet");
        }
        // Only exactly 0 acts. Every earlier tick returns Unit and does nothing.
        if ((Long) secondsLeft == 0L) {
            AppLog.info("eye protection: " + limit + " minutes of use, time to rest");
            Intent intent = new Intent("fragment_type_eyeprotect")
                    .setClassName(App.instance, "com.example.edcationcloud.ui.window.TopActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.instance.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
