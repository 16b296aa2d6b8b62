package rikka.shizuku;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Keeps the download dialog open on the back key. */
public final class BackKeyBlocker implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // True consumes both the down and up events of back; every other key goes on to the dialog
        // as usual.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
