package app.core;

import com.example.edcationcloud.data.entity.Result;

/** Logs the parent server's answers by request (api is the request's number in the log). */
public final class ResultHelper {
    private ResultHelper() {
    }

    /** The answer of request api (reporter: who asked; kind: the request's kind in the log). */
    public static void logResult(Object reporter, int api, Result result, String tag, int kind) {
        // A null result logs code and msg as null instead of throwing.
        AppLog.debug("request " + api + tag + " kind:" + kind + " code:" + (result == null ? null : result.getCode())
                + " msg:" + (result == null ? null : result.getMsg()));
    }

    /** The id the request api was made for (null when none). */
    public static void logId(int api, Long id) {
        // A null id prints as null.
        AppLog.debug("request " + api + " id:" + id);
    }
}
