package rikka.shizuku;

import app.core.FileReceiver;

/** The download dialog's receivers by their obfuscated name: kind 0 download progress, 1 install. */
public final class om extends FileReceiver {
    public om(qm dialog, int kind) {
        super(dialog, kind);
    }
}
