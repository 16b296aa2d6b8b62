package rikka.shizuku;

import app.core.CursorUtil;

/** Writes one system-log row (CursorUtil.report). */
public final class va {
    private va() {
    }

    public static void u(int type, String content) {
        CursorUtil.report(type, content);
    }
}
