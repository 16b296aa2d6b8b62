package app.core;

import android.content.Intent;

import com.example.edcationcloud.App;

import io.reactivex.functions.Consumer;

/**
 * Rx consumers of the push handler, told apart by kind (one merged class). Kind 23 runs 500 ms
 * after the parent cancelled the exit (push type 44): the app's launcher screen, whose entry is
 * back, opens again.
 */
public final class ErrorCode implements Consumer {
    public final int kind;

    public ErrorCode(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 23: {
                // The launch intent is null when the package has no launcher entry, and then
                // nothing opens.
                Intent intent = App.instance.getPackageManager().getLaunchIntentForPackage(App.instance.getPackageName());
                if (intent != null) {
                    // The start goes through the application context, not an activity, so the
                    // intent needs a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.instance.startActivity(intent);
                }
                return;
            }
            default:
                throw new IllegalStateException("ErrorCode " + kind + " has no body");
        }
    }
}
